/*
 * Cold flow exposing nullable page requests as LoadedViewState values; every collect call
 * re-subscribes to upstream and wraps items one by one through PaginationLambda5Map2Collector.
 */
package classifieds.yalla.features.home.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import pagination.PaginationViewState.LoadedViewState

class PaginationLambda5Map2Flow(private val upstream: Flow<FavoritesPageRequest?>) : Flow<PaginationViewState.LoadedViewState> {
  override suspend fun collect(collector: FlowCollector<LoadedViewState>) {
    upstream.collect(PaginationLambda5Map2Collector(collector))
  }
}
