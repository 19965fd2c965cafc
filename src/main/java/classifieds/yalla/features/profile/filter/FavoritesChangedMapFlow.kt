/*
 * Cold flow that turns upstream paginated states into bundles with favorites updated; each collect
 * call collects the upstream again.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritesChangedMapFlow(
    private val flow: Flow<PaginatedState>,
    private val dispatcher: ProfileFeedStateDispatcher
): Flow<PaginationBundle> {
    override suspend fun collect(collector: FlowCollector<PaginationBundle>) {
        // Each collection passes upstream values through its own FavoritesChangedMapCollector.
        flow.collect(FavoritesChangedMapCollector(collector, dispatcher))
    }
}
