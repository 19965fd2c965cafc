package classifieds.yalla.features.ad.page

import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginationBundle

// Passes on only the bundles that still have a next page.
class PaginationFilterCollector(
    private val collector: FlowCollector<PaginationBundle>,
) : FlowCollector<PaginationBundle> {
    override suspend fun emit(value: PaginationBundle) {
        // A bundle without a next page is dropped silently, so downstream never receives the final
        // page.
        if (value.hasNextPage()) {
            collector.emit(value)
        }
    }
}
