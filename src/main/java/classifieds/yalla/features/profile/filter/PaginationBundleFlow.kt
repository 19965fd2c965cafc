/*
 * Presents an upstream flow of bundles as a cold flow of loading states.
 */
package classifieds.yalla.features.profile.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

internal class PaginationBundleFlow(private val flow: Flow<PaginationBundle>) :
    Flow<PaginatedState> {
    override suspend fun collect(collector: FlowCollector<PaginatedState>) {
        // Each collect call runs the upstream once through a new PaginationBundleCollector.
        flow.collect(
            PaginationBundleCollector(collector)
        )
    }
}
