/*
 * Loads a feed page that continues from the previous bundle and streams its view states into the
 * collector through loadPageInto.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.model.Identifiable
import app.pagination.PaginationBundle

internal suspend inline fun emitPageWithPrevious(
    dispatcher: LoadAdPageFeedStateDispatcher,
    loadFunction: suspend (AdPageState, FilterModel, PaginationBundle?) -> Flow<*>,
    collector: FlowCollector<AdPageViewState<Identifiable>>,
    prev: PaginationBundle?,
) {
    // prev is passed as both the load argument and the mapping base; on failure, Failure carries
    // prev or an empty bundle.
    loadPageInto(dispatcher, loadFunction, collector, prev, prev, prev.loadFailureHandler())
}
