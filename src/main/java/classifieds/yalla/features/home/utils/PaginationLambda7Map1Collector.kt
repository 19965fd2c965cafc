package classifieds.yalla.features.home.utils

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.FlowCollector
import pagination.PaginationViewState

class PaginationLambda7Map1Collector(
  private val collector: FlowCollector<Pair<Any?, FilterModel?>>,
  private val dispatcher: LoadSearchFeedStateDispatcher
) : FlowCollector<PaginationViewState> {
  override suspend fun emit(value: PaginationViewState) {
    // The filter is read per emission and may change between pairs; both members are nullable.
    collector.emit(value.paginationBundle to
            dispatcher.getFilter())
  }
}
