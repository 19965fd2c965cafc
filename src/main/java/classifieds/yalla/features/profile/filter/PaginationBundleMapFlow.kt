/*
 * Turns a flow of paginated states into a flow of their pagination bundles, keeping order and
 * count.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaginationBundleMapFlow(
    private val flow: Flow<PaginatedState>
) : Flow<PaginationBundle> {
    /**
     * Each call to collect collects the source again through a new mapping collector.
     */
    override suspend fun collect(collector: FlowCollector<PaginationBundle>) {
        flow.collect(
            PaginationBundleMapCollector(collector)
        )
    }
}
