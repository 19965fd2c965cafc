package classifieds.yalla.features.feed

import kotlinx.coroutines.flow.FlowCollector
import pagination.PaginationViewState

/**
 * Extracts the pagination bundle from every incoming view state.
 */
class PaginationBundleMapCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null or non-PaginationViewState input throws ClassCastException and ends the collection.
        downstream.emit((value as PaginationViewState).paginationBundle)
    }
}
