/*
 * Maps a stream of view states to loaded view states by sending each element through
 * MyAdsChangedStreamMapCollector, which applies my-ads data from the dispatcher. Work starts only
 * when the returned flow is collected.
 */
package classifieds.yalla.features.home.utils

import pagination.PaginationViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<PaginationViewState>.myAdsChangedStreamFlow(dispatcher: LoadSearchFeedStateDispatcher): Flow<PaginationViewState.LoadedViewState> {
    val upstream = this
    return object : Flow<PaginationViewState.LoadedViewState> {
        override suspend fun collect(collector: FlowCollector<PaginationViewState.LoadedViewState>) {
            upstream.collect(MyAdsChangedStreamMapCollector(collector, dispatcher))
        }
    }
}
