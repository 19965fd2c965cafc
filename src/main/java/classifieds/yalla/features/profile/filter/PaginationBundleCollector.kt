/*
 * Forwards each page bundle downstream, unchanged, wrapped in a loading state.
 */
package classifieds.yalla.features.profile.filter

import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

internal class PaginationBundleCollector(private val collector: FlowCollector<PaginatedState>) :
    FlowCollector<PaginationBundle> {
    override suspend fun emit(value: PaginationBundle) {
        collector.emit(PaginatedState.Loading(value))
    }
}
