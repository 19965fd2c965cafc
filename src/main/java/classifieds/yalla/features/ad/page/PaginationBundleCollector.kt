/*
 * Forwards only the pagination bundle of each received view state, of any state subtype, to the
 * wrapped collector, and drops the rest of the state.
 */
package classifieds.yalla.features.ad.page

import app.pagination.PaginationBundle
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.FlowCollector

internal class PaginationBundleCollector(
    private val collector: FlowCollector<PaginationBundle>,
) : FlowCollector<AdPageViewState<Identifiable>> {

    override suspend fun emit(value: AdPageViewState<Identifiable>) {
        collector.emit(value.paginationBundle)
    }
}
