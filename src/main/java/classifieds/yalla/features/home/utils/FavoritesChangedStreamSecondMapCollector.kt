/*
 * Forwards each favorites page request downstream as a loaded view state, one output per input,
 * with no filtering or reordering.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

class FavoritesChangedStreamSecondMapCollector(
    private val downstream: FlowCollector<PaginationViewState.LoadedViewState>
) : FlowCollector<FavoritesPageRequest> {

    override suspend fun emit(value: FavoritesPageRequest) {
        downstream.emit(PaginationViewState.LoadedViewState(value))
    }
}
