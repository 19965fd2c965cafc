/*
 * Emits a single loading state into the given flow collector, carrying the page request supplied
 * at construction.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateEmitter(private val prevPaginationBundle: FavoritesPageRequest) : suspend (FlowCollector<PaginationViewState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PaginationViewState>) {
        // Every invocation emits the same bundle, since it is fixed when the emitter is created.
        collector.emit(PaginationViewState.LoadingState(prevPaginationBundle))
    }
}
