/*
 * Wraps an upstream flow of pagination bundles so that each collect passes on only the bundles
 * that still have a next page.
 */
package classifieds.yalla.features.ad.page

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginationBundle

class PaginationFilterFlow(
    private val upstream: Flow<PaginationBundle>,
) : Flow<PaginationBundle> {
    override suspend fun collect(collector: FlowCollector<PaginationBundle>) {
        upstream.collect(PaginationFilterCollector(collector))
    }
}
