/*
 * Drives the multi-choice dropdown screen. setBundle supplies the arguments, and onCreate builds
 * the first UI state from them. Each check, clear or search replaces the state with a copy holding
 * a new selected set. onApply exits, then passes the chosen values to ResultHandler under the
 * bundle's requestCode.
 */
package classifieds.yalla.features.filter.param.dropdown.multi

import results.ResultHandler
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.features.filter.param.dropdown.DropdownParamViewModel
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.string as StringRes

class FilterDropdownMultiChoiceParamViewModel(
    private val resStorage: ResourceStorage,
    private val resultHandler: ResultHandler,
    router: AppRouter
) : DropdownParamViewModel(router) {

    /**
     * setBundle must run before onCreate, onApply or onSearchTextChanged, or reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterDropdownMultiChoiceParamBundle

    override fun onCreate() {
        super.onCreate()
        // Takes the union of any selection already in the state and the bundle's preselected
        // values.
        val values = _uiState.value.selected.toMutableSet()
        if (bundle.selectedValues != null) {
            values.addAll(bundle.selectedValues!!)
        }
        val state = _uiState.value
        // The arguments are positional, so their order must follow the state type's constructor.
        // With 10 values the search flag is false, and with 11 it is true.
        _uiState.value = state.copy(
            bundle.values,
            values,
            bundle.name,
            true,
            resStorage.getString(StringRes.all_clear),
            // search is shown only for long lists
            bundle.values.size > 10,
            state.search,
            false,
            true,
            bundle.hasImage
        )
    }

    fun setBundle(bundle: FilterDropdownMultiChoiceParamBundle) {
        this.bundle = bundle
    }

    override fun onApply() {
        // The selection is copied before exit(). The display string uses joinToString's default ",
        // " separator, so values A and B give "A, B" in set iteration order.
        val checkedValues = _uiState.value.selected.toMutableSet()
        exit()
        val result = FilterDropdownMultiChoiceParamResult(
            extraData = bundle.extraData,
            selectedValues = checkedValues.toHashSet(),
            valueForUi = checkedValues.joinToString { it.value }
        )
        resultHandler.sendResult(bundle.requestCode, result)
    }

    override fun onClearClicked() {
        val items = _uiState.value.selected.toMutableSet()
        // Only the selection is emptied, so the shown list and the search text stay as they are.
        items.clear()
        _uiState.value = _uiState.value.copy(selected = items)
    }

    override fun onItemChecked(checked: Boolean, value: FilterParamValueVM) {
        val oldValues = _uiState.value.selected
        // The change goes into a new set, so the previous state keeps its own set. Adding a value
        // that is already there, or removing one that is absent, leaves the set as it was.
        val newValues = oldValues.toMutableSet()
        if (checked) {
            newValues.add(value)
        } else {
            newValues.remove(value)
        }

        _uiState.value = _uiState.value.copy(selected = newValues)
    }

    override fun onSearchTextChanged(search: String) {
        // Always filters the full bundle list, ignoring case. An empty search matches every value,
        // and values hidden by a search stay selected.
        val filtered = bundle.values.filter { it.value.contains(search, true) }
        _uiState.value = _uiState.value.copy(uiModels = filtered, search = search)
    }
}
