/*
 * Adapts a flow of pagination view states into a flow of pairs, each holding a state's page
 * request and the dispatcher's filter at emit time.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedPaginationFlow(
    private val flow: Flow<PaginationViewState>,
    private val dispatcher: LoadSearchFeedStateDispatcher,
): Flow<Pair<FavoritesPageRequest, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<FavoritesPageRequest, *>>) {
        // Nothing runs until collect is called, and each call collects the source flow again.
        flow.collect(MappedPaginationCollector(collector, dispatcher))
    }
}
