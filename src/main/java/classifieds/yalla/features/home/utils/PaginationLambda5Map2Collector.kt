/*
 * Wraps each received page request, including null, in a LoadedViewState and emits it to the
 * downstream collector in the same coroutine.
 */
package classifieds.yalla.features.home.utils

import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest
import pagination.PaginationViewState.LoadedViewState

class PaginationLambda5Map2Collector(private val collector: FlowCollector<LoadedViewState>) : FlowCollector<FavoritesPageRequest?> {
  override suspend fun emit(value: FavoritesPageRequest?) {
    collector.emit(LoadedViewState(value))
  }
}
