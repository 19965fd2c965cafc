package classifieds.yalla.features.profile.filter

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

// Reports the error and emits a failure state that keeps the previous bundle.
internal suspend fun FlowCollector<PaginatedState>.profileFeedErrorEmitter6(
  prevPaginationBundle: PaginationBundle,
  e: Throwable
) {
  // Logging first means the error is reported even if the emit below throws.
  RxErrorReporter.logThrowable(e, RxCrimeScene.current())
  // The error is swallowed here; the flow completes after this Failure.
  emit(PaginatedState.Failure(prevPaginationBundle, e))
}
