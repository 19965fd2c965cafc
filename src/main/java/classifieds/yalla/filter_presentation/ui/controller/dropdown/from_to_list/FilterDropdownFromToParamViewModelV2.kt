/*
 * Drives a dropdown where the user picks or types a lower and an upper bound for one filter
 * parameter. setBundle must be called before onCreate, which seeds the predefined values, the
 * delegate state and the position count. Every text change, selection, clear or reset updates
 * delegate state and then schedules a debounced paramChanged call, whose matching filter replaces
 * the current one via setFilter. onApplyClicked rebuilds the from-to parameter from delegate state
 * and delivers it under the bundle's requestCode.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list

import classifieds.yalla.filter_presentation.delegate.FilterApplyButtonDelegate
import classifieds.yalla.filter_presentation.delegate.FilterSelectionStateDelegate
import classifieds.yalla.filter_presentation.delegate.FilterStateDelegate
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import app.filter.mapping.toDropdownFromToParam
import app.filter.mapping.toParamValue
import app.filter.mapping.toSearchParams
import app.filter.mapping.toDropdownFromToParamModel
import app.filter2.FilterParams
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterParamValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import results.ResultHandler
import time.Clock

class FilterDropdownFromToParamViewModelV2(
    private val resultHandler: ResultHandler,
    filterApplyButtonDelegate: FilterStateDelegate,
    filterMaxMinPlaceholderDelegate: FilterSelectionStateDelegate,
    filterFromToValueDelegate: FilterApplyButtonDelegate
) : BaseViewModel(),
    FilterStateDelegate by filterApplyButtonDelegate,
    FilterSelectionStateDelegate by filterMaxMinPlaceholderDelegate,
    FilterApplyButtonDelegate by filterFromToValueDelegate {

    private val valuesFlow: MutableStateFlow<List<FilterParamValue>> = MutableStateFlow(listOf())
    private val valuesState: StateFlow<List<FilterParamValue>> = valuesFlow
    /**
     * This stays uninitialized until setBundle is called, and any method that reads it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterDropdownFromToParamBundle

    private var paramChangeJob: Job? = null

    private fun launchParamChanged() {
        // Cancelling the previous job makes this a debounce. For example, three edits 200 ms apart
        // leave only the last job alive, and it fires 500 ms after the final edit.
        paramChangeJob?.cancel()
        paramChangeJob = viewScope.launch {
            // Debounce rapid input before requesting updated results
            delay(500L)
            paramChanged(
                getUiState(),
                bundle.filter.toSearchParams(),
                {
                    (it as FilterParams).filters.find { filterParam ->
                        filterParam.id == bundle.param.id
                    }?.let { filterParam -> setFilter(filterParam) }
                }
            )
        }
    }

    private fun getUiState(): FilterDropdownFromToParam {
        // A value that matches a predefined option reuses that option. Otherwise non-empty text
        // becomes an ad-hoc item, and an empty string becomes null.
        val valueFrom =
            bundle.param.values.firstOrNull { it.value == searchResults.value }?.let { it.toParamValue() } ?:
            searchResults.value.ifEmpty { null }?.let {
                createValueItem(it)
            }
        // The upper bound is read from filterState, whereas the lower bound above comes from
        // searchResults.
        val valueTo =
                bundle.param.values.firstOrNull { it.value == filterState.value }?.let { it.toParamValue() } ?:
                filterState.value.ifEmpty { null }?.let {
                    createValueItem(it)
                }

        return bundle.param.toDropdownFromToParam().copy(
            valueFrom = valueFrom,
            valueTo = valueTo
        )
    }

    private fun createValueItem(it: String) = FilterParamValue(
        Clock.now(), it,
        name = "",
        selected = true,
        isEnable = true,
        count = 0, lat = 0.0, lng = 0.0
    )

    fun onClearAllClicked() {
        clearFilters()
        resetFilters()
        launchParamChanged()
    }

    fun onResetClicked() {
        resetFilters()
        launchParamChanged()
    }

    fun onClearClicked() {
        clearFilters()
        launchParamChanged()
    }

    fun getValuesFlow(): StateFlow<List<FilterParamValue>> = valuesState

    override fun onCreate() {
        super.onCreate()
        val initialParam = this.bundle.param

        this.valuesFlow.value = initialParam.values.map { it.toParamValue() }

        // Missing bounds become empty strings, so updateParam always receives non-null text.
        val (fromValue, toValue) = Pair(
            initialParam.valueFrom?.let { it.toParamValue()?.value }.orEmpty(),
            initialParam.valueTo?.let { it.toParamValue()?.value }.orEmpty()
        )
        updateParam(fromValue, toValue)

        setFilter(initialParam.toDropdownFromToParam())

        viewScope.launch {
            setPosition(bundle.fullCount)
        }

        if (this.bundle.isForceFetchOnStart) {
            launchParamChanged();
        }
    }


    fun setBundle(bundle: FilterDropdownFromToParamBundle) {
        this.bundle = bundle
    }


    fun onApplyClicked() {
        applyFilters()
        resultHandler.deliverResult(this.bundle.requestCode, FilterDropdownFromToParamResult(getUiState().toDropdownFromToParamModel()))
    }

    fun onFromTextChanged(text: String?) {
        setQuery(text ?: "")
        launchParamChanged()
    }

    fun onFromItemSelected(item: FilterParamValue) {
        // Choosing a lower value equal to the value that getUiState reads as the upper bound
        // stores an empty string instead.
        setQuery(item.value.takeIf { it != filterState.value } ?: "")
        applyFilters()
        launchParamChanged()
    }

    fun onToTextChanged(text: String?) {
        setSearchText(text ?: "")
        launchParamChanged()
    }

    fun onToItemSelected(item: FilterParamValue) {
        // This mirrors onFromItemSelected: a value equal to the current lower bound is stored as
        // empty.
        setSearchText(item.value.takeIf { it != searchResults.value } ?: "")
        applyFilters()
        launchParamChanged()
    }
}
