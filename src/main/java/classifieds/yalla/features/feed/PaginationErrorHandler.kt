/*
 * Reports a pagination failure, then emits an error state that carries the previous bundle
 * together with the throwable.
 */
package classifieds.yalla.features.feed

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PaginationViewState>.handlePaginationError(
    prevPaginationBundle: FavoritesPageRequest,
    e: Throwable
) {
    // Reporting comes before the emit, so the failure is still reported even if emitting the error
    // state throws.
    RxErrorReporter.reportError(e, RxCrimeScene.create())
    emit(
        PaginationViewState.ErrorState(
            prevPaginationBundle,
            e
        )
    )
}
