package classifieds.yalla.features.home.utils

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pagination.PaginationViewState

/**
 * Pairs each view state's bundle with dispatcher.getFilter(), read at emission time rather than
 * when this flow is built.
 */
class PaginationLambda7Map1Flow(
  private val upstream: Flow<PaginationViewState>,
  private val dispatcher: LoadSearchFeedStateDispatcher
) : Flow<Pair<Any?, FilterModel?>> {
  override suspend fun collect(collector: FlowCollector<Pair<Any?, FilterModel?>>) {
    upstream.collect(PaginationLambda7Map1Collector(collector, dispatcher))
  }
}
