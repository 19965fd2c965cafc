/*
 * Wraps each upstream FavoritesPageRequest in a PaginationStateWrapperItem and emits that wrapper
 * to the downstream collector.
 */
package classifieds.yalla.features.feed

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

class PaginationWrapperCollector10(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or any other type throws ClassCastException here and ends the collection.
        val request = value as FavoritesPageRequest
        collector.emit(PaginationViewState.PaginationStateWrapperItem(request))
    }

}
