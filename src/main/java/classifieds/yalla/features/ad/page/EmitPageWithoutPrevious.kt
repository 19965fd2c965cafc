/*
 * Loads a feed page from scratch: loadFunction gets null instead of a bundle, while prev still
 * seeds view-state mapping and any emitted Failure.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.model.Identifiable
import app.pagination.PaginationBundle

internal suspend inline fun emitPageWithoutPrevious(
    dispatcher: LoadAdPageFeedStateDispatcher,
    loadFunction: suspend (AdPageState, FilterModel, PaginationBundle?) -> Flow<*>,
    collector: FlowCollector<AdPageViewState<Identifiable>>,
    prev: PaginationBundle?,
) {
    // The null loadArg is what sets this apart from emitPageWithPrevious, which hands prev to
    // loadFunction.
    loadPageInto(dispatcher, loadFunction, collector, null, prev, prev.loadFailureHandlerWithoutPrevious())
}
