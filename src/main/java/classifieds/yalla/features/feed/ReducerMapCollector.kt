/*
 * Collector that maps each upstream page request to a reduced feed state and forwards it; every
 * reduce call gets the same initial request, country, category class and page size fixed at
 * construction.
 */
package classifieds.yalla.features.feed

import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest

/**
 * Runs every incoming page request through the feed reducer and emits the reduced state downstream.
 */
class ReducerMapCollector(
    private val downstream: FlowCollector<Any?>,
    private val dispatcher: LoadFeedStateDispatcher,
    private val initialRequest: FavoritesPageRequest,
    private val userCountry: String,
    private val categorySubCategories: Class<*>,
    private val pageSize: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException if an upstream value is not a FavoritesPageRequest.
        downstream.emit(
            dispatcher.feedReducer.reduce(
                value as FavoritesPageRequest,
                initialRequest,
                userCountry = userCountry,
                categorySubCategories = categorySubCategories,
                pageSize = pageSize
            )
        )
    }
}
