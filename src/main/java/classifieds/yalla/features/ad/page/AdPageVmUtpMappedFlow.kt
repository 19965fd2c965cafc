/*
 * Turns each pagination bundle from upstream into a Success view state. The dispatcher's feed
 * reducer first merges the buyer ad page, similar ads and UTP delivery data into the bundle. One
 * Success is emitted for each upstream bundle, in the same order.
 */
package classifieds.yalla.features.ad.page

import app.delivery2.UtpDeliveryModel
import app.pagination.PaginationBundle
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdPageVmUtpMappedFlow(
    private val upstream: Flow<PaginationBundle>,
    private val dispatcher: LoadAdPageFeedStateDispatcher,
    private val utpDelivery: UtpDeliveryModel,
) : Flow<AdPageViewState.Success<Identifiable>> {

    override suspend fun collect(collector: FlowCollector<AdPageViewState.Success<Identifiable>>) {
        upstream.collect(
            object : FlowCollector<PaginationBundle> {
                override suspend fun emit(value: PaginationBundle) {
                    // adPageVM must be set on the dispatcher before collection starts. If it is
                    // null, the !! throws and ends the flow with that exception.
                    val reducedBundle =
                        dispatcher.feedReducer.reduceBuyerAdPageAndSimilar(
                            value,
                            dispatcher.adPageVM!!,
                            utpDelivery,
                        )

                    val success =
                        AdPageViewState.Success<Identifiable>(
                            reducedBundle
                        )
                    collector.emit(success)
                }
            }
        )
    }
}
