package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

class MappedPaginationCollector(private val collector: FlowCollector<Pair<FavoritesPageRequest, *>>, private val dispatcher: LoadSearchFeedStateDispatcher) : FlowCollector<PaginationViewState>{
    override suspend fun emit(value: PaginationViewState) {
        // The filter is read at each emit rather than once, so every pair carries the filter
        // current at that moment.
        collector.emit(Pair(value.paginationBundle, dispatcher.getFilter()))
    }
}
