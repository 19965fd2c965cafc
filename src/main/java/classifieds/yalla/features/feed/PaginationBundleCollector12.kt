/*
 * Maps each emitted PaginationViewState to its paginationBundle and passes that downstream.
 */
package classifieds.yalla.features.feed

import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

class PaginationBundleCollector12(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or any other type throws ClassCastException here, which ends the collection.
        val feedViewCardItem = value as PaginationViewState
        collector.emit(feedViewCardItem.paginationBundle)
    }

}
