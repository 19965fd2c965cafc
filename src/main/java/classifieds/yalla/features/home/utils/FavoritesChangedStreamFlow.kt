/*
 * Lazily maps a stream of view states to favorites page requests by wrapping each collector in
 * FavoritesChangedStreamMapCollector. Nothing runs until the returned flow is collected.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<PaginationViewState>.favoritesChangedStreamFlow(dispatcher: LoadSearchFeedStateDispatcher): Flow<FavoritesPageRequest> {
    val upstream = this
    return object : Flow<FavoritesPageRequest> {
        override suspend fun collect(collector: FlowCollector<FavoritesPageRequest>) {
            // Each collect call builds its own mapping collector, so separate collections share no
            // collector state.
            upstream.collect(FavoritesChangedStreamMapCollector(collector, dispatcher))
        }
    }
}
