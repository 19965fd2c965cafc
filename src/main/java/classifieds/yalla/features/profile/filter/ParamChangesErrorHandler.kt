/*
 * Reports a failure from a param-change reload and emits a Failure state carrying the bundle that
 * was current before the reload.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PaginatedState>.handleParamChangeError(
    curPaginationBundle: PaginationBundle,
    e: Throwable,
) {
    RxErrorReporter.logThrowable(e, RxCrimeScene.current())
    emit(PaginatedState.Failure(curPaginationBundle, e))
}
