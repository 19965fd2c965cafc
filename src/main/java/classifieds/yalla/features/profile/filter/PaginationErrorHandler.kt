/*
 * Logs a failure and then emits a failure state that carries the bundle held before the request,
 * so the earlier data travels with the error.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

internal class PaginationErrorHandler(
    private val prevPaginationBundle: PaginationBundle,
    ) {
    suspend operator fun invoke(collector: FlowCollector<PaginatedState>, e: Throwable) {
        // The log call runs before the emit, so the error is recorded even if emitting throws.
        RxErrorReporter.logThrowable(e, RxCrimeScene.scene())
        collector.emit(PaginatedState.Failure(prevPaginationBundle, e))
    }
}
