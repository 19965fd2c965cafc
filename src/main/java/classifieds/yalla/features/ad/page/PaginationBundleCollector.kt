package classifieds.yalla.features.ad.page

import app.pagination.PaginationBundle
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import kotlinx.coroutines.flow.FlowCollector

internal class PaginationBundleCollector(
    private val collector: FlowCollector<PaginationBundle>,
) : FlowCollector<AdPageViewState> {

    /**
     * Forwards only each state's paginationBundle, dropping the rest of the view state.
     */
    override suspend fun emit(value: AdPageViewState) {
        collector.emit(value.paginationBundle)
    }
}
