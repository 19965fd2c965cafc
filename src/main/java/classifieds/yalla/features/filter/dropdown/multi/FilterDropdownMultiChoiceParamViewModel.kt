/*
 * Drives a multi-choice filter dropdown by writing fresh copies of the inherited _uiState: the
 * checked values, the search-filtered list and the header flags. setBundle must run before
 * onCreate or any handler that reads the bundle, because the lateinit field throws until it is
 * set. onCreate seeds the list and any preselected values, and check, clear and search then edit
 * the state. onApply closes the screen and sends the selected set, with a comma-joined label, back
 * under the bundle's request code.
 */
package classifieds.yalla.features.filter.dropdown.multi

import com.lalafo.R.string as StringIds
import results.ResultHandler
import classifieds.yalla.features.filter.dropdown.FilterDropdownViewModel
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.navigation.AppRouter

class FilterDropdownMultiChoiceParamViewModel(
    private val resStorage: ResStorage,
    private val resultHandler: ResultHandler,
    router: AppRouter
) : FilterDropdownViewModel(router) {

    private lateinit var bundle: FilterDropdownMultiChoiceParamBundle

    override fun onParamChecked(checked: Boolean, value: FilterParamValueModel) {
        // Copying into a new set keeps the old state object untouched, and set semantics make
        // re-checking a selected value a no-op.
        val editedSelectedValues = _uiState.value.selectedValues.toMutableSet()
        if (checked) {
            editedSelectedValues.add(value)
        } else {
            editedSelectedValues.remove(value)
        }
        _uiState.value = _uiState.value.copy(selectedValues = editedSelectedValues)
    }

    override fun onApply() {
        val editedSelectedValues = _uiState.value.selectedValues.toMutableSet()
        // The selection is copied before exit(). It is sent as a hash set plus a label such as
        // "Red, Blue", built with joinToString's default ", " separator.
        exit()
        resultHandler.sendResult(bundle.requestCode, FilterDropdownMultiChoiceParamResult(bundle.extraData,
                editedSelectedValues.toHashSet(),
                editedSelectedValues.joinToString { it.value }))
    }

    override fun onClearClicked() {
        val editedSelectedValues = _uiState.value.selectedValues.toMutableSet()
        editedSelectedValues.clear()
        _uiState.value = _uiState.value.copy(selectedValues = editedSelectedValues)
    }

    override fun onSearchTextChanged(search: String) {
        // Matches case-insensitively against the full bundle list rather than the current filtered
        // one, so deleting characters widens the results again; an empty search matches every
        // value.
        val list = bundle.values.filter { it.value.contains(search, true) }
        _uiState.value = _uiState.value.copy(values = list, searchQuery = search)
    }

    override fun onCreate() {
        super.onCreate()
        val selectedValues = _uiState.value.selectedValues.toMutableSet()

        // A null preselection leaves the existing set unchanged.
        bundle.selectedValues?.let { list -> selectedValues.addAll(list) }

        _uiState.value = _uiState.value.copy(
                values = bundle.values,
                selectedValues = selectedValues,
                title = bundle.name,
                isShowClear = true,
                clearText = resStorage.getString(StringIds.all_clear),
                // search is offered only for long value lists
                isShowSearch = bundle.values.size > 10,
                isLoading = false,
                isShowApply = true,
                hasImage = bundle.hasImage)
    }

    fun setBundle(bundle: FilterDropdownMultiChoiceParamBundle) {
        this.bundle = bundle
    }
}
