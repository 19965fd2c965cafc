/*
 * Reduces each incoming page request into a PaginationViewState through
 * dispatcher.feedReducer.reduce, combining it with the load parameters, filter, flags, query, view
 * type class and page limit captured at construction, then emits the result downstream.
 */
package classifieds.yalla.features.home.utils

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.FlowCollector
import pagination.FavoritesPageRequest
import pagination.PaginationViewState

class PaginationLambda5Map1Collector(
  private val collector: FlowCollector<PaginationViewState>,
  private val dispatcher: LoadSearchFeedStateDispatcher,
  private val loadParams: FavoritesPageRequest,
  private val filterModel: FilterModel,
  private val reloadEnabled: Boolean,
  private val resetPagination: Boolean,
  private val searchQuery: String,
  private val viewTypeClass: Class<*>,
  private val pageLimit: Int
) : FlowCollector<FavoritesPageRequest?> {
  /**
   * A null value is passed to reduce unchanged, and countryManager is read from the dispatcher on
   * every emission instead of being captured.
   */
  override suspend fun emit(value: FavoritesPageRequest?) {
    // the fourth parameter of reduce keeps its default value
    return collector.emit(dispatcher.feedReducer.reduce(value, loadParams, filterModel, reloadEnabled = reloadEnabled, countryManager = dispatcher.countryManager, resetPagination = resetPagination, searchQuery = searchQuery, viewTypeClass = viewTypeClass, pageLimit = pageLimit))
  }
}
