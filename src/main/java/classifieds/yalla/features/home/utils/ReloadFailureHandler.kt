/*
 * Turns a reload failure into an error state: not-found API errors are also logged as no-results
 * analytics, every throwable goes to the error reporter, and the prior page request is emitted.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import classifieds.yalla.shared.core.exception.ApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector

class ReloadFailureHandler(
    private val dispatcher: LoadSearchFeedStateDispatcher,
    private val prevPaginationBundle: FavoritesPageRequest,
) : suspend (FlowCollector<PaginationViewState>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PaginationViewState>, e: Throwable) {
        // Tracking fires only for an ApiException flagged not-found, and all other errors skip it.
        if (e is ApiException && e.isNotFound) {
            dispatcher.feedSearchAnalytics.trackNoResults(dispatcher.listingType, dispatcher.filter.toQueryMap())
        }
        RxErrorReporter.report(e, RxCrimeScene.Companion.create());
        // The error state is emitted after reporting and pairs the throwable with the bundle given
        // at construction.
        collector.emit(PaginationViewState.ErrorState(prevPaginationBundle, e))
    }
}
