/*
 * Backs a from/to range input for one filter param. It seeds the values from the bundle and tracks
 * edits through the delegated from/to value holder. After a debounce it re-applies the filter so
 * the placeholder param stays current. setBundle must run before onCreate, because the lateinit
 * bundle is read there and in every later call.
 */
package classifieds.yalla.features.filter.v2.dropdown.from_to_input

import classifieds.yalla.features.filter.v2.delegate.ApplyButtonDelegate
import classifieds.yalla.features.filter.v2.delegate.FilterMaxMinPlaceholderDelegate
import classifieds.yalla.features.filter.v2.delegate.FromToValueDelegate
import classifieds.yalla.features.search.params.input.FeedFromToInputParamBundle
import classifieds.yalla.features.search.params.input.FeedFromToInputParamResult
import classifieds.yalla.shared.conductor.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mappers.toFeedParam
import mappers.toFilterParam
import mappers.toFilterTextParam
import results.ResultHandler

class FilterFromToInputParamViewModelV2(
    private val resultHandler: ResultHandler,
    filterApplyButtonDelegate: ApplyButtonDelegate,
    filterMaxMinPlaceholderDelegate: FilterMaxMinPlaceholderDelegate,
    filterFromToValueDelegate: FromToValueDelegate,
) : BaseViewModel(),
    ApplyButtonDelegate by filterApplyButtonDelegate,
    FilterMaxMinPlaceholderDelegate by filterMaxMinPlaceholderDelegate,
    FromToValueDelegate by filterFromToValueDelegate {

    /**
     * Set only through setBundle, so any method reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FeedFromToInputParamBundle
    /**
     * Holds at most one pending debounced refresh, and each new change cancels the previous one.
     */
    private var paramChangedJob: Job? = null

    public override fun onCreate() {
        super.onCreate()

        val textParam = bundle.param.toFilterTextParam()
        setFromToValues(
            fromValue = textParam.fromValue,
            toValue = textParam.toValue,
        )
        launchParamChanged()
    }

    public fun setBundle(bundle: FeedFromToInputParamBundle) {
        this.bundle = bundle
    }

    /**
     * Posts the current range under the bundle's request code so the screen that opened this input
     * receives it.
     */
    public fun submitResult() {
        resultHandler.postResult(bundle.requestCode, FeedFromToInputParamResult(state.toFeedParam()))
    }

    public fun onFromInputChanged(query: String) {
        setFromValue(query)
        launchParamChanged()
    }

    public fun onToInputChanged(query: String) {
        setToValue(query)
        launchParamChanged()
    }

    public fun resetFilter() {
        resetFromToValues()
        launchParamChanged()
    }

    // Debounces input changes before re-applying the filter and updating the placeholder param
    private fun launchParamChanged() {
        // Because of this cancel, a burst of edits within 500 ms leads to one applyFilter call,
        // which uses the state at the time it fires.
        paramChangedJob?.cancel()
        paramChangedJob =
            viewScope.launch {
                delay(500L)
                applyFilter(state, bundle.filter.toFilterParam()) { result ->
                    val param = result.items.find { it.id == bundle.param.id }
                    // The placeholder changes only when the filter result still holds a param with
                    // this bundle's id; otherwise it stays as it was.
                    if (param != null) {
                        setPlaceholderParam(param)
                    }
                }
            }
    }

    /**
     * Rebuilt on every read from the bundle's param and the live flow values, so it always
     * reflects the latest edits.
     */
    private val state
        get() =
            bundle.param.toFilterTextParam().copy(
                fromValue = fromValueFlow.value,
                toValue = toValueFlow.value,
            )

    public fun refreshParams() {
        clearFromToValues()
        launchParamChanged()
    }

    /**
     * Clears and then resets, in that order, before the debounced refresh, whereas refreshParams
     * only clears.
     */
    public fun clearAndRefresh() {
        clearFromToValues()
        resetFromToValues()
        launchParamChanged()
    }
}
