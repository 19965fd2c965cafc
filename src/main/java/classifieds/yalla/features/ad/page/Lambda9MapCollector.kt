/*
 * Reduces each incoming triple of ad page state, delivery and new pagination into a feed bundle
 * through the dispatcher's feed reducer, then emits it as a success view state. Every item is
 * reduced against the one previous bundle given at construction, not against earlier output.
 */
package classifieds.yalla.features.ad.page

import app.pagination.PaginationBundle
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import common.model.Identifiable
import app.delivery2.UtpDeliveryModel
import kotlinx.coroutines.flow.FlowCollector

class Lambda9MapCollector<T>(
    private val collector: FlowCollector<AdPageViewState<Identifiable>>,

    private val dispatcher: LoadAdPageFeedStateDispatcher,
    private val prevPaginationBundle: PaginationBundle,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the Triple type is checked at runtime, so wrong element types fail later with a
        // ClassCastException.
        val (newAdPageState, delivery, newPagination) = value as Triple<AdPageState, UtpDeliveryModel, PaginationBundle>

        val newPaginationBundle = dispatcher.feedReducer.reduceBuyerAdPageFeed(
            newPagination,
            prevPaginationBundle,
            newAdPageState,
            delivery,
            false,
        )

        collector.emit(AdPageViewState.Success(newPaginationBundle))
    }
}
