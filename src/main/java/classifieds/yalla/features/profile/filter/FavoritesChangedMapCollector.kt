/*
 * Maps each paginated state to its bundle, updated with the favorite ids the dispatcher reports at
 * that moment, and emits that bundle to the wrapped collector.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle

import kotlinx.coroutines.flow.FlowCollector

class FavoritesChangedMapCollector(
    private val collector: FlowCollector<PaginationBundle>,
    private val dispatcher: ProfileFeedStateDispatcher
): FlowCollector<PaginatedState> {
    // Re-applies the current favorite ids to the state's bundle
    override suspend fun emit(value: PaginatedState) {
        val newBundle = dispatcher.feedReducer.updateFavorites(
            value.paginationBundle,
            dispatcher.favoriteOperations.favoriteIds()
        )
        // Downstream receives only the bundle, not the state around it.
        collector.emit(newBundle)
    }
}
