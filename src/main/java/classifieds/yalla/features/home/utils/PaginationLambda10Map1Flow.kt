/*
 * Cold Flow that turns FavoritesPageRequest values into PaginationViewState values: no work
 * happens until collect is called. Each collect subscribes to the upstream anew through a fresh
 * PaginationLambda10Map1Collector that carries the same captured arguments. Its code matches
 * PaginationLambda15Map1Flow argument for argument.
 */
package classifieds.yalla.features.home.utils

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest
import pagination.PaginationViewState

/**
 * Включает в себя логику пагинации.
 */
class PaginationLambda10Map1Flow(
    private val `$upstream`: Flow<FavoritesPageRequest>,
    private val `filterModel$delegate`: LoadSearchFeedStateDispatcher,
    private val `$initialRequest`: FavoritesPageRequest,
    private val `$filterModel`: FilterModel,
    private val `$isSubscriptionMode`: Boolean,
    private val `$isReset`: Boolean,
    private val `$category`: String?,
    private val `$clazz`: Class<LoadFeedListener>?,
    private val `$exceptionLimit`: Int
) : Flow<PaginationViewState> {
  override suspend fun collect(collector: FlowCollector<PaginationViewState>) {
    // `filterModel$delegate` holds the LoadSearchFeedStateDispatcher and is passed on as the
    // collector's `this$0`, whose feedReducer and countryManager do the mapping; the arguments
    // keep the constructor's order.
    `$upstream`.collect(PaginationLambda10Map1Collector(collector,
        `filterModel$delegate`, `$initialRequest`, `$filterModel`, `$isSubscriptionMode`, `$isReset`,
        `$category`, `$clazz`, `$exceptionLimit`))
  }
}
