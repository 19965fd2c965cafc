/*
 * Flow wrapper that runs upstream page requests through the feed reducer; each collection of it
 * collects the upstream once.
 */
package classifieds.yalla.features.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest

class ReducerMapFlow(
    private val flow: Flow<Any?>,
    private val dispatcher: LoadFeedStateDispatcher,
    private val initialRequest: FavoritesPageRequest,
    private val userCountry: String,
    private val categorySubCategories: Class<*>,
    private val pageSize: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Builds a new collector per collect call, bound to that caller's downstream.
        flow.collect(ReducerMapCollector(collector, dispatcher, initialRequest, userCountry, categorySubCategories, pageSize))
    }
}
