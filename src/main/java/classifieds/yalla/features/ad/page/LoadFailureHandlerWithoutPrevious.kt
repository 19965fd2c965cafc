/*
 * Builds a failure handler that reports the throwable with the current scene first, then emits
 * Failure with this bundle, falling back to an empty PaginationBundle when null.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import app.pagination.PaginationBundle

internal fun PaginationBundle?.loadFailureHandlerWithoutPrevious(): LoadFailureHandler = {
    RxErrorReporter.logThrowable(it, RxCrimeScene.scene())
    emit(AdPageViewState.Failure(this@loadFailureHandlerWithoutPrevious ?: PaginationBundle(), it))
}
