/*
 * Wraps every page request it receives, null included, in a PaginationStateWrapperItem and passes
 * it straight to the downstream collector, suspending until that emit returns.
 */
package classifieds.yalla.features.home.utils

import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest
import pagination.PaginationViewState.PaginationStateWrapperItem

class PaginationLambda15Map2Collector(private val collector: FlowCollector<PaginationStateWrapperItem>) : FlowCollector<FavoritesPageRequest?> {
  override suspend fun emit(value: FavoritesPageRequest?) {
    collector.emit(PaginationStateWrapperItem(value))
  }
}
