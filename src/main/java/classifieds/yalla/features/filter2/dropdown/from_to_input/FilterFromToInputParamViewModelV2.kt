/*
 * Backs the from/to range input of a filter dropdown. It seeds the from/to value flows from the
 * bundle, then turns every edit into a debounced filter request whose matching returned param
 * updates the min/max placeholders. Storage, requests and placeholders all come from the three
 * forwarded delegates. setBundle must run before onCreate or any other call, because they all read
 * bundle.
 */
package classifieds.yalla.features.filter2.dropdown.from_to_input

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.filter.toFilterRequest
import classifieds.yalla.features.filter2.delegate.FilterApplyButtonDelegate
import classifieds.yalla.features.filter2.delegate.FilterFromToValueDelegate
import classifieds.yalla.features.filter2.delegate.FilterMaxMinPlaceholderDelegate
import classifieds.yalla.features.search.params.input.FeedFromToInputParamBundle
import classifieds.yalla.features.search.params.input.FeedFromToInputParamResult
import classifieds.yalla.shared.conductor.BasePresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mappers.toFeedParam
import mappers.toFilterParam
import results.ResultHandler

class FilterFromToInputParamViewModelV2(
    private val resultHandler: ResultHandler,
    filterApplyButtonDelegate: FilterApplyButtonDelegate,
    filterMaxMinPlaceholderDelegate: FilterMaxMinPlaceholderDelegate,
    filterFromToValueDelegate: FilterFromToValueDelegate,
) : BasePresenter<ViewMarker>(),
    FilterApplyButtonDelegate by filterApplyButtonDelegate,
    FilterMaxMinPlaceholderDelegate by filterMaxMinPlaceholderDelegate,
    FilterFromToValueDelegate by filterFromToValueDelegate {

    /**
     * Set only through setBundle; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FeedFromToInputParamBundle
    /**
     * Keeps the pending debounced request, so that a newer edit can cancel it first.
     */
    private var paramChangedJob: Job? = null

    /**
     * Takes the bundle's param, converts it to a filter param and overlays the current typed
     * from/to values, so the state includes input that has not been submitted.
     */
    private fun createUiState() =
        bundle.param.toFilterParam().copy(fromValue = fromValueFlow.value, toValue = toValueFlow.value)

    private fun paramChanged() {
        paramChangedJob?.cancel()
        paramChangedJob = viewScope.launch {
            // Debounce input changes before requesting the filter result
            delay(500L)
            // Only the returned param whose id equals the bundle's param id feeds the
            // placeholders; if none matches, they stay unchanged.
            applyFilterParam(createUiState(), bundle.filter.toFilterRequest()) { result ->
                result.params.firstOrNull { it.id == bundle.param.id }?.let { applyPlaceholderParam(it) }
            }
        }
    }

    fun clearFromAndRestart() {
        clearFromValue()
        paramChanged()
    }

    /**
     * Resets both values and then also clears the from value before restarting the debounced
     * request.
     */
    fun clearFromToAndRestart() {
        resetFromToValues()
        clearFromValue()
        paramChanged()
    }

    fun resetAndRestart() {
        resetFromToValues()
        paramChanged()
    }

    fun setBundle(bundle: FeedFromToInputParamBundle) {
        this.bundle = bundle
    }

    /**
     * Sends the current typed values under the bundle's request code right away, without waiting
     * for or cancelling a pending request.
     */
    fun submitResult() {
        resultHandler.sendResult(bundle.requestCode, FeedFromToInputParamResult(createUiState().toFeedParam()))
    }

    fun updateFromValue(query: String) {
        setFromValue(query)
        paramChanged()
    }

    fun updateToValue(query: String) {
        setToValue(query)
        paramChanged()
    }

    override fun onCreate() {
        super.onCreate()
        val param = bundle.param.toFilterParam()
        // Seeds the flows from the incoming param before the first request, so the first
        // placeholders match the preset range.
        setFromToValues(param.fromValue, param.toValue)
        paramChanged()
    }
}
