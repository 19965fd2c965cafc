/*
 * Cold Flow that subscribes to its upstream only when collected, and gives every collection its
 * own PaginationLambda10Map2Collector.
 */
package classifieds.yalla.features.home.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest
import pagination.PaginationViewState

class PaginationLambda10Map2Flow(
    private val `$upstream`: Flow<FavoritesPageRequest>
) : Flow<PaginationViewState.PaginationStateWrapperItem> {
  override suspend fun collect(collector: FlowCollector<PaginationViewState.PaginationStateWrapperItem>) {
    // Completion and exceptions from the upstream reach the caller of collect unchanged.
    `$upstream`.collect(PaginationLambda10Map2Collector(collector))
  }
}
