/*
 * View model for a single-choice dropdown filter. onCreate fills the UI state from the bundle, and
 * search narrows the values shown. Checking a value replaces the selection, exits and posts it as
 * a result under the bundle's request code. setBundle must come first. Clearing empties the
 * selection and, if the bundle asks for it, picks the defaults again and exits at once.
 */
package app.filter.singlechoice

import results.ResultHandler
import classifieds.yalla.features.filter.dropdown.FilterDropdownViewModel
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.shared.navigation.AppRouter

class FilterDropdownSingleChoiceParamViewModel(
    private val resultHandler: ResultHandler,
    router: AppRouter
) : FilterDropdownViewModel(router) {

    /**
     * Set by setBundle, which the controller calls during setup.
     */
    private lateinit var bundle: FilterDropdownSingleChoiceParamBundle

    private fun deliverResult(paramValueModel: FilterParamValueModel?) {
        exit()
        // The result carries the bundle's extraData next to the chosen value, so the receiver can
        // match it.
        resultHandler.setResult(
            bundle.requestCode,
            FilterDropdownSingleChoiceParamResult(bundle.extraData, paramValueModel)
        )
    }

    private fun selectDefaultValues() {
        val checkedParamList: MutableSet<FilterParamValueModel> =
            _uiState.value.checkedParams.toMutableSet()
        // Holds the default bundle value, if any. It is delivered as the result, which also exits;
        // the result is null when there is no default.
        var defaultValue: FilterParamValueModel? = null
        // If several values are marked as default, all are checked, but only the last one becomes
        // the result.
        bundle.values.forEach { paramValueModel ->
            if (paramValueModel.selectedByDefault) {
                checkedParamList.add(paramValueModel)
                defaultValue = paramValueModel
            }
        }
        _uiState.value = _uiState.value.copy(checkedParams = checkedParamList)
        // Runs even when defaultValue is null, so a reset with no default still closes the dialog
        // with a null result.
        deliverResult(defaultValue)
    }

    override fun onParamChecked(checked: Boolean, value: FilterParamValueModel) {
        val checkedParamList: MutableSet<FilterParamValueModel> =
            _uiState.value.checkedParams.toMutableSet()
        // Single choice: the selection becomes exactly this value and is delivered at once.
        checkedParamList.clear()
        checkedParamList.add(value)
        _uiState.value = _uiState.value.copy(checkedParams = checkedParamList)
        deliverResult(value)
    }

    // The result is delivered as soon as a value is checked.
    override fun onApply() {
    }

    override fun onClearClicked() {
        val checkedParamList: MutableSet<FilterParamValueModel> =
            _uiState.value.checkedParams.toMutableSet()
        checkedParamList.clear()
        _uiState.value = _uiState.value.copy(checkedParams = checkedParamList)
        // Without reset-to-default, only the state is cleared and the dialog stays open.
        if (bundle.clearButtonResetToDefaultValue) {
            selectDefaultValues()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The search field appears only above ten values, for example with 11; the preselection
        // comes from bundle.selectedValue.
        _uiState.value = _uiState.value.copy(
            values = bundle.values,
            checkedParams = bundle.selectedValue?.let { setOf(it) } ?: emptySet(),
            toolbarTitle = bundle.name,
            clearButtonVisible = bundle.showClearButton,
            clearButtonText = bundle.clearButtonText,
            searchVisible = bundle.values.size > 10,
            hasImage = bundle.hasImage
        )
    }

    override fun onSearchTextChanged(search: String) {
        // Matches a substring case-insensitively and always filters the full bundle list, so
        // clearing the query brings every value back.
        val filteredValues = bundle.values.filter { it.value.contains(search, true) }
        _uiState.value =
            _uiState.value.copy(values = filteredValues, searchQuery = search)
    }

    fun setBundle(bundle: FilterDropdownSingleChoiceParamBundle) {
        this.bundle = bundle
    }

}
