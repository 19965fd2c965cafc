/*
 * Flow that keeps only those upstream bundles that report a next page, collecting the upstream
 * again for each collector.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginationBundle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaginationFilterFlow(
    private val flow: Flow<PaginationBundle>
): Flow<PaginationBundle> {
    override suspend fun collect(collector: FlowCollector<PaginationBundle>) {
        flow.collect(PaginationFilterCollector(collector))
    }
}
