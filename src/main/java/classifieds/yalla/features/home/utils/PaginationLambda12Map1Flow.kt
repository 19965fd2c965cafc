/*
 * Cold Flow that pairs the paginationBundle of every PaginationViewState with the filter the
 * dispatcher holds when that state arrives.
 */
package classifieds.yalla.features.home.utils

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pagination.PaginationViewState

/**
 * Преобразует состояние в пару из бандла пагинации и текущей модели фильтра.
 */
class PaginationLambda12Map1Flow(
    private val `$upstream`: Flow<PaginationViewState>,
    private val `this$0`: LoadSearchFeedStateDispatcher
) : Flow<Pair<PaginationBundle, FilterModel>> {
  override suspend fun collect(collector: FlowCollector<Pair<PaginationBundle, FilterModel>>) {
    // Every collect builds a new collector around the same `this$0`, so all collections share the
    // dispatcher whose getFilter supplies the second half of each pair.
    `$upstream`.collect(PaginationLambda12Map1Collector(collector, `this$0`))
  }
}
