/*
 * Runs one page load and streams the mapped view states into the collector. It reads the ad page
 * state and filter from the dispatcher, gets a raw flow from loadFunction, maps it against prev in
 * the dispatcher's scope and routes errors to the failure handler.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import common.model.Identifiable
import app.pagination.PaginationBundle

internal suspend inline fun loadPageInto(
    dispatcher: LoadAdPageFeedStateDispatcher,
    loadFunction: suspend (AdPageState, FilterModel, PaginationBundle?) -> Flow<*>,
    collector: FlowCollector<AdPageViewState<Identifiable>>,
    loadArg: PaginationBundle?,
    prev: PaginationBundle?,
    noinline failure: LoadFailureHandler,
) {
    // Throws NullPointerException if no ad page state is set, before any load starts.
    val adPageVM = dispatcher.adPageVM!!
    val filter = dispatcher.filter
    val target = loadFunction(adPageVM, filter, loadArg)
    val mapFlow = dispatcher.run {
        target.mapViewState<AdPageViewState<Identifiable>>(prev)
    }
    // catch sits above flowOn, so mapping and failure emission run on the background dispatcher;
    // errors thrown downstream by the collector are not caught.
    collector.emitAll(mapFlow.catch<AdPageViewState<Identifiable>>(failure).flowOn(dispatcher.coroutineDispatchers.background()))
}
