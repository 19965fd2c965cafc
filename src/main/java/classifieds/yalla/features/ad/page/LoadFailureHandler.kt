package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import common.model.Identifiable
import app.pagination.PaginationBundle

/**
 * Handlers receive the collector, so they can emit after an error.
 */
internal typealias LoadFailureHandler = suspend FlowCollector<AdPageViewState<Identifiable>>.(Throwable) -> Unit

/**
 * It logs first, then emits Failure with this bundle; a null one becomes an empty PaginationBundle.
 */
internal fun PaginationBundle?.loadFailureHandler(): LoadFailureHandler = {
    RxErrorReporter.logThrowable(it, RxCrimeScene.scene())
    emit(AdPageViewState.Failure(this@loadFailureHandler ?: PaginationBundle(), it))
}
