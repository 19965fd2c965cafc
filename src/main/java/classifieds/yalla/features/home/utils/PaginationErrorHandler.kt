/*
 * Handles a failure in a pagination flow by recording a no-results event for not-found API errors,
 * reporting the throwable, then emitting an error state with the previous page request.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import classifieds.yalla.shared.core.exception.ApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector

class PaginationErrorHandler(
    private val dispatcher: LoadSearchFeedStateDispatcher,
    private val prevPaginationBundle: FavoritesPageRequest,
) : suspend (FlowCollector<PaginationViewState>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PaginationViewState>, e: Throwable) {
        // Only an ApiException marked not-found counts as empty results, and other failures skip
        // this tracking.
        if (e is ApiException && e.isNotFound) {
            dispatcher.feedSearchAnalytics.trackNoResults(dispatcher.listingType, dispatcher.filter.toQueryMap())
        }
        RxErrorReporter.report(e, RxCrimeScene.Companion.create());
        // The collector receives an error state instead of the exception, carrying the bundle
        // given at construction.
        collector.emit(PaginationViewState.ErrorState(prevPaginationBundle, e))
    }
}
