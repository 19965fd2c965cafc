package classifieds.yalla.features.home.utils

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.FlowCollector
import pagination.PaginationViewState

class PaginationLambda12Map1Collector(
    private val `$this_unsafeFlow`: FlowCollector<Pair<PaginationBundle, FilterModel>>,
    private val `this$0`: LoadSearchFeedStateDispatcher
) : FlowCollector<PaginationViewState> {
  override suspend fun emit(value: PaginationViewState) {
    // The filter is read from `this$0` when each state arrives, not when the collector is
    // created.
    `$this_unsafeFlow`.emit(Pair(value.paginationBundle, `this$0`.getFilter()))
  }
}
