/*
 * Closes the progress dialog, logs the failure, and shows the message of an API exception as an
 * error toast when it has one.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal fun MyAdPagePresenter.handleActivateAdError(throwable: Throwable) {
    appRouter.closeProgressDialog()
    RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
    // Other throwables are only logged.
    val exception = throwable as? BaseApiException ?: return
    toaster.showError(exception.message ?: return)
}
