/*
 * Flow adapter that re-emits each bundle of the upstream flow as a Loading state, collecting the
 * upstream anew on every collect call.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritesLoadingMapFlow(
    private val flow: Flow<PaginationBundle>
): Flow<PaginatedState> {
    override suspend fun collect(collector: FlowCollector<PaginatedState>) {
        flow.collect(FavoritesLoadingMapCollector(collector))
    }
}
