package classifieds.yalla.features.home.utils

import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take

class MyAdsFlatMapLatest(
    private val dispatcher: LoadSearchFeedStateDispatcher
) {

    // The incoming value only triggers a re-map of the current view state; it is not read.
    suspend fun invoke(collector: FlowCollector<PaginationViewState.LoadedViewState>, params: Any?) {
        // take(1) maps only the current view state and then completes, so later view-state changes
        // never re-emit here.
        collector.emitAll(dispatcher.viewStateFlow.take(1).myAdsChangedStreamFlow(dispatcher))
    }
}
