/*
 * Maps each incoming view state to a favorites page request by merging its pagination bundle with
 * the favorites held in dispatcher.favoriteOperations.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

class FavoritesChangedStreamMapCollector(
    private val downstream: FlowCollector<FavoritesPageRequest>,
    private val dispatcher: LoadSearchFeedStateDispatcher
) : FlowCollector<PaginationViewState> {

    override suspend fun emit(value: PaginationViewState) {
        // getFavorites() is called on every emit, so each state is merged with the favorites at
        // that moment rather than a set captured earlier.
        downstream.emit(dispatcher.feedReducer.withFavorites(value.paginationBundle, dispatcher.favoriteOperations.getFavorites()))
    }
}
