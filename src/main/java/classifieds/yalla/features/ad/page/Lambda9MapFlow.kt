/*
 * Wraps a source flow so that each collection runs its items through a Lambda9MapCollector bound
 * to the dispatcher and previous bundle held here.
 */
package classifieds.yalla.features.ad.page

import app.pagination.PaginationBundle
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Reduces each (state, delivery, pagination) triple into a successful feed view state.
class Lambda9MapFlow(
    private val source: Flow<Any?>,

    private val dispatcher: LoadAdPageFeedStateDispatcher,
    private val prevPaginationBundle: PaginationBundle,
) : Flow<AdPageViewState<Identifiable>> {
    override suspend fun collect(collector: FlowCollector<AdPageViewState<Identifiable>>) {
        // A new collector is built for each collect call, and every one shares the same dispatcher
        // and previous bundle.
        source.collect(Lambda9MapCollector(collector, dispatcher, prevPaginationBundle))
    }
}
