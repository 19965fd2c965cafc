/*
 * Edits a from/to input filter param: the bundle seeds the state, each input or reset action
 * triggers a debounced recompute, and returnResult hands the current state back. Because of the
 * lateinit bundle, setBundle must run before onCreate, any input callback or returnResult. The
 * from bound is read from searchResults and the to bound from filterState, both of which come from
 * the delegated interfaces.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input

import classifieds.yalla.filter_presentation.delegate.FilterApplyButtonDelegate
import classifieds.yalla.filter_presentation.delegate.FilterSelectionStateDelegate
import classifieds.yalla.filter_presentation.delegate.FilterStateDelegate
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import app.filter2.FilterParams
import app.filter3.FilterFromToInputParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.filter.mapping.toFromToInputParam
import app.filter.mapping.toFromToInputParamModel
import app.filter.mapping.toSearchParams
import results.ResultHandler

/**
 * Each interface forwards to the constructor parameter of that type, not to the parameter with the
 * matching name, so unqualified calls such as setQuery or paramChanged resolve to those objects.
 */
class FilterFromToInputParamViewModelV2(private val resultHandler: ResultHandler,
                                        private val filterApplyButtonDelegate: FilterStateDelegate,
                                        private val filterMaxMinPlaceholderDelegate: FilterSelectionStateDelegate,
                                        private val filterFromToValueDelegate: FilterApplyButtonDelegate)
    : BaseViewModel(),
        FilterStateDelegate by filterApplyButtonDelegate,
        FilterSelectionStateDelegate by filterMaxMinPlaceholderDelegate,
        FilterApplyButtonDelegate by filterFromToValueDelegate {

    /**
     * Holds the single pending debounced recompute, or null before the first launch.
     */
    private var paramChangeJob: Job? = null

    private lateinit var bundle: FilterFromToInputParamBundle
    /**
     * Keeps every field of the bundle's param except the two bounds, which come from the current
     * delegate values.
     */
    private fun getParamState() : FilterFromToInputParam =
            bundle.param.toFromToInputParam().copy(
            queryFrom = searchResults.value,
            queryTo = filterState.value)

    override fun onCreate() {
        super.onCreate()
        // Seeds the delegates with the bundle's initial bounds before the first recompute reads
        // them back.
        with(bundle.param.toFromToInputParam()){updateParam(queryFrom, queryTo)}
        launchParamChangeJob()
    }

    fun onFromQueryChanged(query: String) {
        setQuery(query)
        launchParamChangeJob()
    }

    fun onToQueryChanged(query: String) {
        setSearchText(query)
        launchParamChangeJob()
    }

    fun resetAndRefresh() {
        resetFilters()
        launchParamChangeJob()
    }

    /**
     * Runs clearFilters and then resetFilters, followed by a single debounced recompute.
     */
    fun clearAndRefresh() {
        clearFilters()
        resetFilters()
        launchParamChangeJob()
    }

    fun clearAndReload() {
        clearFilters()
        launchParamChangeJob()
    }

    fun setBundle(bundle: FilterFromToInputParamBundle) {
        this.bundle = bundle
    }

    fun returnResult() {
        // Not debounced, so it reads the current bounds even while a recompute is still pending.
        resultHandler.setResult(bundle.requestCode, FilterFromToInputParamResult(getParamState().toFromToInputParamModel()))
    }

    private fun launchParamChangeJob() {
        // If inputs arrive at 0 ms and 300 ms, the first job is cancelled during its delay, and
        // only the second runs, at 800 ms.
        paramChangeJob?.cancel()
        paramChangeJob = viewScope.launch {
            // Debounce input changes before recomputing the param state
            delay(500L)
            // The callback's argument must be a FilterParams. The filter whose id matches the
            // bundle param is passed to setFilter, and if no id matches, nothing is set.
            paramChanged(getParamState(), bundle.filter.toSearchParams()) {
                (it as FilterParams).filters.find { it.id ==  bundle.param.id }?.let {setFilter(it)}
            }
        }
    }
}
