/*
 * Maps each FavoritesPageRequest from upstream to exactly one PaginationViewState by passing it
 * through the dispatcher's feedReducer together with settings fixed at construction, then sends
 * that state downstream in the same order.
 */
package classifieds.yalla.features.home.utils

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest
import pagination.PaginationViewState

class PaginationLambda10Map1Collector(
    private val `$this_unsafeFlow`: FlowCollector<PaginationViewState>,
    private val `this$0`: LoadSearchFeedStateDispatcher,
    private val `$initialRequest`: FavoritesPageRequest,
    private val `$filterModel`: FilterModel,
    private val `$isSubscriptionMode`: Boolean,
    private val `$isReset`: Boolean,
    private val `$category`: String?,
    private val `$clazz`: Class<LoadFeedListener>?,
    private val `$exceptionLimit`: Int
) : FlowCollector<FavoritesPageRequest> {
  override suspend fun emit(value: FavoritesPageRequest) {
    // The fourth reduce argument is always the literal true, and countryManager is read from
    // `this$0` on every request rather than captured once.
    val it = `this$0`.feedReducer.reduce(value, `$initialRequest`, `$filterModel`,
        true, `$isSubscriptionMode`, `this$0`.countryManager, `$isReset`,
        `$category`, `$clazz`, `$exceptionLimit`)
    // Emitting suspends until downstream has handled the state, so requests are reduced one at a
    // time; an exception from reduce propagates out of emit to the upstream collection.
    `$this_unsafeFlow`.emit(it)
  }
}
