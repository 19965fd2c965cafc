/*
 * Handles a failed params load by printing the error and emitting the last known params instead of
 * rethrowing. The collector still receives a FilterParamsResult after a failure.
 */
package classifieds.yalla.features.search

import classifieds.yalla.features.search.params.models.FeedParamPlaceholderVM
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseSearchSubcategoryPresenter.FilterParamsResult>.emitFallbackParams(
    presenter: BaseSearchSubcategoryPresenter,
    filter: FilterModel,
    shouldMapOnlyValueForUi: Boolean,
    error: Throwable
) {
    error.printStackTrace()
    // The result emitted here comes from whatever paramsFlow holds when the failure is handled,
    // not from any new data.
    val oldParams = presenter.paramsFlow.value
    // Placeholders are still shown, so there is nothing real to map.
    val params = if (oldParams.any { it is FeedParamPlaceholderVM }) emptyList()
    else presenter.feedParamsMapper.mapUiModel(oldParams, filter, shouldMapOnlyValueForUi)
    emit(BaseSearchSubcategoryPresenter.FilterParamsResult(false, params, filter))
}
