/*
 * Wraps a flow of favorite id lists so that collecting it yields success view states. Each collect
 * call puts a new FavoritesPartMapCollector, sharing the same dispatcher, bundle and delivery
 * model, around the downstream collector.
 */
package classifieds.yalla.features.ad.page

import app.delivery2.UtpDeliveryModel
import app.pagination.PaginationBundle
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoritesPartMapFlow(
    private val source: Flow<List<Long>>,
    private val dispatcher: LoadAdPageFeedStateDispatcher,
    private val data: PaginationBundle,
    private val utpDelivery: UtpDeliveryModel
) : Flow<AdPageViewState.Success<Identifiable>> {

    override suspend fun collect(collector: FlowCollector<AdPageViewState.Success<Identifiable>>) {
        // Nothing reaches the reducer until a collector subscribes.
        source.collect(FavoritesPartMapCollector(collector, dispatcher, data, utpDelivery))
    }
}
