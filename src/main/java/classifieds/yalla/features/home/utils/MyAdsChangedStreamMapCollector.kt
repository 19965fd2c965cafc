/*
 * Rebuilds each incoming view state as a loaded view state after dispatcher.feedReducer applies
 * my-ads to it, using the page number and page size stored in adsStorage.
 */
package classifieds.yalla.features.home.utils

import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

class MyAdsChangedStreamMapCollector(
    private val downstream: FlowCollector<PaginationViewState.LoadedViewState>,
    private val dispatcher: LoadSearchFeedStateDispatcher
) : FlowCollector<PaginationViewState> {

    override suspend fun emit(value: PaginationViewState) {
        downstream.emit(
            PaginationViewState.LoadedViewState(
                dispatcher.feedReducer.applyMyAds(
                    value,
                    dispatcher.adsStorage.getPageNumber(),
                    dispatcher.adsStorage.getPageSize()
                )
            )
        )
    }
}
