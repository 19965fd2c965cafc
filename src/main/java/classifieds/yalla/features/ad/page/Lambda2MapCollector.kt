/*
 * Unwraps each incoming ad page view state into the pagination bundle it carries, with no
 * filtering.
 */
package classifieds.yalla.features.ad.page

import app.pagination.PaginationBundle
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import kotlinx.coroutines.flow.FlowCollector

class Lambda2MapCollector<T>(
    private val collector: FlowCollector<PaginationBundle>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not an AdPageViewState fails this cast with a ClassCastException.
        collector.emit((value as AdPageViewState<*>).paginationBundle)
    }
}
