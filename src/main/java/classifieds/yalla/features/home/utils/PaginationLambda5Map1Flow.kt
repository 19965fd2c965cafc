/*
 * Cold flow that turns nullable page requests into PaginationViewState values by routing upstream
 * through a PaginationLambda5Map1Collector, which runs the feed reducer per item.
 */
package classifieds.yalla.features.home.utils

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest
import pagination.PaginationViewState

class PaginationLambda5Map1Flow(
  private val upstream: Flow<FavoritesPageRequest?>,
  private val dispatcher: LoadSearchFeedStateDispatcher,
  private val loadParams: FavoritesPageRequest,
  private val filterModel: FilterModel,
  private val reloadEnabled: Boolean,
  private val resetPagination: Boolean,
  private val searchQuery: String,
  private val viewTypeClass: Class<*>,
  private val pageLimit: Int
) : Flow<PaginationViewState> {
  /**
   * Each collect builds a new collector with the same captured arguments, so every subscriber
   * re-collects upstream and gets its own reductions.
   */
  override suspend fun collect(collector: FlowCollector<PaginationViewState>) {
    upstream.collect(PaginationLambda5Map1Collector(collector, dispatcher, loadParams, filterModel, reloadEnabled, resetPagination, searchQuery, viewTypeClass, pageLimit))
  }
}
