/*
 * Lets a collector of pagination bundles accept paginated states by passing on each state's
 * bundle.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import kotlinx.coroutines.flow.FlowCollector

internal class PaginationBundleMapCollector(
    private val collector: FlowCollector<PaginationBundle>
) : FlowCollector<PaginatedState> {

    /**
     * Runs downstream in the caller's coroutine, with nothing buffered.
     */
    override suspend fun emit(value: PaginatedState) =
        collector.emit(value.paginationBundle)

}
