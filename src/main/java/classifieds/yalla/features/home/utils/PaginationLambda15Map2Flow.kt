/*
 * Maps a flow of nullable page requests into PaginationStateWrapperItem values; nothing runs until
 * collect is called, and each collection subscribes to upstream again.
 */
package classifieds.yalla.features.home.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import pagination.PaginationViewState.PaginationStateWrapperItem

class PaginationLambda15Map2Flow(private val upstream: Flow<FavoritesPageRequest?>) : Flow<PaginationViewState.PaginationStateWrapperItem> {
  override suspend fun collect(collector: FlowCollector<PaginationStateWrapperItem>) {
    upstream.collect(PaginationLambda15Map2Collector(collector))
  }
}
