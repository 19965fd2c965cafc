package classifieds.yalla.features.ad.page

import app.pagination.PaginationBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each ad page view state of the source to its pagination bundle.
class Lambda7MapFlow(
    private val source: Flow<Any?>,
) : Flow<PaginationBundle> {
    /**
     * Each collect call subscribes to the source anew and wraps the downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<PaginationBundle>) {
        source.collect(Lambda7MapCollector(collector))
    }
}
