/*
 * Handles a reload failure the same way as a pagination failure: it reports the throwable, then
 * emits an error state holding the previous bundle.
 */
package classifieds.yalla.features.feed

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PaginationViewState>.handleReloadError(
    prevPaginationBundle: FavoritesPageRequest,
    e: Throwable
) {
    RxErrorReporter.reportError(e, RxCrimeScene.create())
    emit(
        PaginationViewState.ErrorState(
            prevPaginationBundle,
            e
        )
    )
}
