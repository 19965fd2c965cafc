/*
 * Turns favorites page requests into loaded view states. Its input type matches the output of
 * favoritesChangedStreamFlow, so the two chain from view states back to loaded view states.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Being inline, the body is expanded at each call site. The returned flow is cold and maps nothing
 * until collected.
 */
inline fun Flow<FavoritesPageRequest>.favoritesChangedFavorites(): Flow<PaginationViewState.LoadedViewState> {
    val upstream = this
    return object : Flow<PaginationViewState.LoadedViewState> {
        override suspend fun collect(collector: FlowCollector<PaginationViewState.LoadedViewState>) {
            upstream.collect(FavoritesChangedStreamSecondMapCollector(collector))
        }
    }
}
