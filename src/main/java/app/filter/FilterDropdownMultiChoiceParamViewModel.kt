/*
 * Drives a multi-choice filter dropdown. onCreate seeds the UI state from the bundle, and
 * checkbox, clear and search events rewrite the checked set or the visible values. onApply closes
 * the screen and sends the checked values through the result handler. setBundle must run before
 * any of these.
 */
package app.filter

import classifieds.yalla.features.filter.dropdown.FilterDropdownViewModel
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import app.resources4.StringResources
import results.ResultHandler

class FilterDropdownMultiChoiceParamViewModel(
    private val resStorage: ResourceStorage,
    private val resultHandler: ResultHandler,
    router: AppRouter,
) : FilterDropdownViewModel(router) {

    /**
     * Reading this before setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterDropdownMultiChoiceParamBundle

    override fun onParamChecked(checked: Boolean, value: FilterParamValueModel) {
        // Copies the set so each state gets a new instance; re-checking a checked value or
        // unchecking an unchecked one changes nothing.
        val checkedParams = _uiState.value.checkedParams.toMutableSet()
        if (checked) {
            checkedParams.add(value)
        } else {
            checkedParams.remove(value)
        }
        _uiState.value = _uiState.value.copy(checkedParams = checkedParams)
    }

    override fun onApply() {
        val checkedParams = _uiState.value.checkedParams.toMutableSet()
        exit()
        // The display text joins the values with ", ", e.g. A and B give "A, B", in the set's
        // iteration order.
        val result = FilterDropdownMultiChoiceParamResult(
            bundle.extraData,
            checkedParams.toHashSet(),
            checkedParams.joinToString { it.value })
        resultHandler.sendResult(bundle.requestCode, result)
    }

    override fun onClearClicked() {
        val checkedParams = _uiState.value.checkedParams.toMutableSet()
        checkedParams.clear()
        _uiState.value = _uiState.value.copy(checkedParams = checkedParams)
    }

    override fun onCreate() {
        super.onCreate()
        val checkedParams = _uiState.value.checkedParams.toMutableSet()
        // Preselected values are added to anything already checked; a null selection adds nothing.
        bundle.selectedValues?.let { checkedParams.addAll(it) }
        // The search field appears only above 10 values: 11 show it, 10 do not.
        _uiState.value = _uiState.value.copy(
            values = bundle.values,
            checkedParams = checkedParams,
            toolbarTitle = bundle.name,
            shouldCheckCheckBoxOnClick = true,
            clearButtonText = resStorage.getString(StringResources.all_clear),
            searchVisible = bundle.values.size > 10,
            isLoading = false,
            singleChoiceMode = false,
            showApplyButton = true,
            hasImage = bundle.hasImage
        )
    }

    override fun onSearchTextChanged(search: String) {
        // Filters the full bundle list each time, so shortening the query widens the results
        // again; an empty query matches every value.
        _uiState.value = _uiState.value.copy(
            values = bundle.values.filter { it.value.contains(search, ignoreCase = true) },
            searchQuery = search
        )
    }

    fun setBundle(bundle: FilterDropdownMultiChoiceParamBundle) {
        this.bundle = bundle
    }
}
