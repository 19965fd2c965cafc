/*
 * Turns each list of changed favorite ids into a success view state: the dispatcher's feed reducer
 * rebuilds the similar-ads part of the pagination bundle, and the result is emitted downstream.
 */
package classifieds.yalla.features.ad.page

import app.delivery2.UtpDeliveryModel
import app.pagination.PaginationBundle
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.FlowCollector

internal class FavoritesPartMapCollector(
    private val collector: FlowCollector<AdPageViewState.Success<Identifiable>>,
    private val dispatcher: LoadAdPageFeedStateDispatcher,
    private val data: PaginationBundle,
    private val utpDelivery: UtpDeliveryModel
) : FlowCollector<List<Long>> {

    /**
     * Every list starts from the bundle given at construction, not from the previous result, and
     * adPageVM must be set when a list arrives or the !! throws.
     */
    override suspend fun emit(value: List<Long>) {
        // Rebuilds the similar-ads feed with the changed favorite ids
        val data = dispatcher.feedReducer.reduceFavoritesPartOfSimilarFeed(data, value, dispatcher.adPageVM!!, utpDelivery)
        collector.emit(AdPageViewState.Success(data))
    }
}
