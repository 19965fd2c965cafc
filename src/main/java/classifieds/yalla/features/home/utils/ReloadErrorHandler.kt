/*
 * Acts as a reload failure action shaped like a Flow.catch handler: it tracks not-found API errors
 * as no results, reports every throwable, and emits an error state with the earlier page request.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import classifieds.yalla.shared.core.exception.ApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector

class ReloadErrorHandler(
    private val dispatcher: LoadSearchFeedStateDispatcher,
    private val prevPaginationBundle: FavoritesPageRequest,
) : suspend (FlowCollector<PaginationViewState>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PaginationViewState>, e: Throwable) {
        // A not-found ApiException is treated as an empty result, and any other throwable is only
        // reported.
        if (e is ApiException && e.isNotFound) {
            dispatcher.feedSearchAnalytics.trackNoResults(dispatcher.listingType, dispatcher.filter.toQueryMap())
        }
        RxErrorReporter.report(e, RxCrimeScene.Companion.create());
        // The failure ends up as an error state that carries the bundle held since construction.
        collector.emit(PaginationViewState.ErrorState(prevPaginationBundle, e))
    }
}
