/*
 * Passes a bundle on only when hasNextPage() returns true; other bundles are dropped without
 * stopping the upstream collection.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginationBundle

import kotlinx.coroutines.flow.FlowCollector

class PaginationFilterCollector(
    private val collector: FlowCollector<PaginationBundle>
): FlowCollector<PaginationBundle> {
    override suspend fun emit(value: PaginationBundle) {
        if (value.hasNextPage()) {
            collector.emit(value)
        }
    }
}
