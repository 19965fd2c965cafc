/*
 * Closes the progress dialog, logs the failure, and shows an API exception's message as an error
 * toast when there is one.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

/**
 * Handles deactivation error
 */
internal fun MyAdPagePresenter.handleDeactivationError(throwable: Throwable) {
    appRouter.closeProgressDialog()
    RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
    (throwable as? BaseApiException)?.message?.let(toaster::showError)
}
