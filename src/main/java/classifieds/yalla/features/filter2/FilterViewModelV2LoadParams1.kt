/*
 * After a pause, re-applies parameter dependencies from the currently shown paramsState rather
 * than from freshly fetched legacy params. It then reloads the screen parameters, can report the
 * selection to analytics, and updates the count, query and result fields.
 */
package classifieds.yalla.features.filter2

import kotlinx.coroutines.delay
import params.FilterLocationParam
import params.FilterParam

internal suspend fun loadParamsAfterDelay(
    viewModel: FilterViewModelV2,
    trackSelection: Boolean,
    targetParam: FilterParam,
) {
    viewModel.state.value = viewModel.state.value.copy(isLoading = true)
    // Waits 800 ms before any request, and cancelling the coroutine during this pause stops it
    // before any request is made.
    delay(800L)
    // The request is rebuilt from the parameters currently on screen, so it carries the user's
    // latest edits.
    viewModel.request = viewModel.applyParamDependenciesUseCase.execute(viewModel.paramsState.value, viewModel.request)
    val result = viewModel.getFilterScreenParamsUseCase.execute(viewModel.request)
    viewModel.paramsState.value =
        result.params.map { param ->
            if (param.key == "location") {
                (param as FilterLocationParam).copy(options = viewModel.locationOptions.value)
            } else {
                param
            }
        }
    // Analytics gets the updated request, and the index is looked up in params, not in the
    // paramsState just replaced.
    if (trackSelection) {
        viewModel.filterAnalytics.trackParamSelected(
            viewModel.request,
            targetParam,
            viewModel.bundle.feed,
            indexOfParam(viewModel.params.value, targetParam),
        )
    }
    viewModel.updateTotalCount(result.metadata.total)
    viewModel.applyRequest(viewModel.request.toQueryMap())
    // The loading flag is left as is here; the caller's completion block clears it.
    viewModel.state.value =
        viewModel.state.value.copy(
            countText = formatAdsCount(viewModel.adsCountFormatter, result.metadata.total),
            hasResults = result.metadata.total > 0,
            resultsCount = result.metadata.total,
        )
}
