/*
 * Wraps each FavoritesPageRequest in a PaginationStateWrapperItem and forwards it, giving one
 * output for each input.
 */
package classifieds.yalla.features.home.utils

import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest
import pagination.PaginationViewState

class PaginationLambda10Map2Collector(
    private val `$this_unsafeFlow`: FlowCollector<PaginationViewState.PaginationStateWrapperItem>
) : FlowCollector<FavoritesPageRequest> {
  override suspend fun emit(value: FavoritesPageRequest) {
    // No request is dropped or reordered, and the value is passed in as it arrives.
    `$this_unsafeFlow`.emit(PaginationViewState.PaginationStateWrapperItem(value))
  }
}
