/*
 * Wraps every incoming pagination bundle in PaginatedState.Loading before passing it on, so
 * downstream sees each bundle as a loading state.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle

import kotlinx.coroutines.flow.FlowCollector

class FavoritesLoadingMapCollector(
    private val collector: FlowCollector<PaginatedState>
): FlowCollector<PaginationBundle> {
    override suspend fun emit(value: PaginationBundle) {
        collector.emit(PaginatedState.Loading(value))
    }
}
