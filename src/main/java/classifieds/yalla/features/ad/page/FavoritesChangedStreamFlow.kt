package classifieds.yalla.features.ad.page

import app.pagination.PaginationBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoritesChangedStreamFlow(
    private val source: Flow<*>
) : Flow<PaginationBundle> {

    override suspend fun collect(collector: FlowCollector<PaginationBundle>) {
        // Every collect call gets its own Lambda2MapCollector around the downstream
        // collector.
        source.collect(Lambda2MapCollector<Any?>(collector))
    }
}
