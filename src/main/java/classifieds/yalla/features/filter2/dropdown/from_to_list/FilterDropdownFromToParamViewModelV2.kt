/*
 * Drives a from/to dropdown filter screen. onCreate loads the parameter's predefined options into
 * a state flow and seeds the range delegates from the bundle. Each edit goes through the delegated
 * setters and then a debounced job, which builds a parameter from the current range and passes it
 * to applyFilter. The matching parameter from that result is written back with setParam. setBundle
 * must run before onCreate or any handler, because every path reads the lateinit bundle.
 */
package classifieds.yalla.features.filter2.dropdown.from_to_list

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.filter.param.dropdown.fromto.FilterDropdownFromToParamBundle
import classifieds.yalla.features.filter.param.dropdown.fromto.FilterDropdownFromToParamResult
import classifieds.yalla.features.filter.toRequest
import classifieds.yalla.features.filter2.delegate.ApplyButtonDelegate
import classifieds.yalla.features.filter2.delegate.FromToValueDelegate
import classifieds.yalla.features.filter2.delegate.MaxMinPlaceholderDelegate
import classifieds.yalla.shared.IdProvider
import classifieds.yalla.shared.conductor.BasePresenter
import filtermappers.toItem
import filtermappers.toModel
import filtermappers.toParam
import filtermodels.FilterDropdownFromToParam
import filtermodels.FilterDropdownItem
import results.ResultHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Implements the three delegate interfaces by forwarding to the injected instances, so range,
 * placeholder and apply-button state live in those objects, not here.
 */
class FilterDropdownFromToParamViewModelV2(
    private val resultHandler: ResultHandler,
    filterApplyButtonDelegate: ApplyButtonDelegate,
    filterMaxMinPlaceholderDelegate: MaxMinPlaceholderDelegate,
    filterFromToValueDelegate: FromToValueDelegate,
) : BasePresenter<ViewMarker>(),
    ApplyButtonDelegate by filterApplyButtonDelegate,
    MaxMinPlaceholderDelegate by filterMaxMinPlaceholderDelegate,
    FromToValueDelegate by filterFromToValueDelegate {
    
    private lateinit var bundle: FilterDropdownFromToParamBundle
    /**
     * Holds the pending debounced request, replaced on each change.
     */
    private var paramChangeJob: Job? = null
    
    /**
     * Options offered for both bounds, mapped once in onCreate and exposed read-only through
     * values.
     */
    private val valuesState = MutableStateFlow<List<FilterDropdownItem>>(emptyList())
    val values: StateFlow<List<FilterDropdownItem>> = valuesState
    
    override fun onCreate() {
        super.onCreate()
        
        val param = bundle.param
        
        valuesState.value = param.values.map { it.toItem() }
        
        // A missing bound becomes an empty string, which buildState later treats as no selection.
        setRange(
            fromValue = param.valueFrom?.toItem()?.value.orEmpty(),
            toValue = param.valueTo?.toItem()?.value.orEmpty()
        )
        
        setParam(param.toParam())
        
        // Launched so onCreate returns without waiting for loadTotal.
        viewScope.launch {
            loadTotal(bundle.fullCount)
        }
        
        // Without this flag, no request is sent until the user edits a bound.
        if (bundle.isForceFetchOnStart) {
            scheduleParamChanged()
        }
    }
    
    fun setBundle(bundle: FilterDropdownFromToParamBundle) {
        this.bundle = bundle
    }
    
    /**
     * Hands the built parameter back under the bundle's request code.
     */
    fun submitResult() {
        clearToValue()
        resultHandler.handleResult(
            bundle.requestCode,
            FilterDropdownFromToParamResult(buildState().toModel())
        )
    }
    
    fun onFromChanged(s: String?) {
        setFromValue(s.orEmpty())
        scheduleParamChanged()
    }
    
    fun onFromItemSelected(value: FilterDropdownItem) {
        // Picking the value already chosen as the upper bound yields an empty lower bound. For
        // example, with to = "100", selecting item "100" sets from to empty.
        val newValue = value.value.takeIf { getToValue().value != it }
        setFromValue(newValue.orEmpty())
        clearToValue()
        scheduleParamChanged()
    }
    
    fun onToChanged(s: String?) {
        setToValue(s.orEmpty())
        scheduleParamChanged()
    }
    
    fun onToItemSelected(value: FilterDropdownItem) {
        // Same guard as onFromItemSelected, so both bounds never end up holding the same selected
        // value.
        val newValue = value.value.takeIf { getFromValue().value != it }
        setToValue(newValue.orEmpty())
        clearToValue()
        scheduleParamChanged()
    }
    
    fun clearAndReload() {
        clearValues()
        scheduleParamChanged()
    }
    
    fun resetAndReload() {
        clearFromValue()
        clearValues()
        scheduleParamChanged()
    }
    
    fun reloadFromCleared() {
        clearFromValue()
        scheduleParamChanged()
    }
    
    // Restarts the pending request on every change, so only the last one runs.
    private fun scheduleParamChanged() {
        paramChangeJob?.cancel()
        paramChangeJob = viewScope.launch {
            // 500 ms debounce. If "1", "12" and "120" are typed within that window, one request is
            // sent, with "120".
            delay(500L)
            
            applyFilter(
                buildState(),
                bundle.filter.toRequest()
            ) { result ->
                result.items
                    .find { it.id == bundle.param.id }
                    ?.let { setParam(it) }
            }
        }
    }
    
    // Values missing from the predefined list are kept as free-form items.
    private fun buildState(): FilterDropdownFromToParam {
        // Typed text matches a predefined option only by exact string equality, so "100" and
        // "100.0" are different values.
        val fromValue = bundle.param.values.find { it.value == getFromValue().value }
        val fromTypedValue = fromValue?.toItem()
            ?: getFromValue().value.takeIf { it.isNotEmpty() }?.createValueItem()
        
        val toValue = bundle.param.values.find { it.value == getToValue().value }
        val toTypedValue = toValue?.toItem()
            ?: getToValue().value.takeIf { it.isNotEmpty() }?.createValueItem()
        
        return bundle.param.toParam().copy(
            valueFrom = fromTypedValue,
            valueTo = toTypedValue
        )
    }
    
    /**
     * A free-form item gets a fresh id from IdProvider and an empty label, and is marked available
     * and enabled.
     */
    private fun String.createValueItem() = FilterDropdownItem(
        id = IdProvider.nextId(),
        value = this,
        label = "",
        available = true,
        enabled = true,
        null,
        0,
        0.0,
        0.0
    )
}
