package classifieds.yalla.features.feed

import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest
import pagination.PaginationViewState

/**
 * Wraps every incoming page request into a loaded view state.
 */
class PaginationStateMapCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every value becomes a loaded state; null or other types throw ClassCastException.
        downstream.emit(PaginationViewState.LoadedViewState(value as FavoritesPageRequest))
    }
}
