/*
 * Turns each upstream pagination state into a loaded state that carries a favorites page request
 * built from its bundle, then passes that state downstream.
 */
package classifieds.yalla.features.home.utils

import kotlinx.coroutines.flow.FlowCollector
import pagination.PaginationViewState

internal class PolandLandingCollector(
    private val downStream: FlowCollector<Any?>,
    private val dispatcher: LoadSearchFeedStateDispatcher,
    private val isRefresh: Boolean,
) : FlowCollector<Any?> {
    override suspend fun emit(paginationViewState: Any?) {
        // Every upstream value must be a non-null PaginationViewState, or this cast throws.
        val bundle = (paginationViewState as PaginationViewState).paginationBundle
        val newPagingRequest =
            dispatcher.feedReducer.favoritesPageRequest(bundle, isRefresh)
        downStream.emit(PaginationViewState.LoadedViewState(newPagingRequest))
    }
}
