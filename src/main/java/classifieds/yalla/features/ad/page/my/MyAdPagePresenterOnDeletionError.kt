/*
 * After a failed deletion, closes the progress dialog, reports the error, and shows a toast for
 * API errors.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal fun MyAdPagePresenter.handleDeletionError(error: Throwable) {
    appRouter.closeProgressDialog()
    RxErrorReporter.logThrowable(error, RxCrimeScene.create())
    // Errors of any other type are only logged.
    when (error) {
        is BaseApiException -> toaster.showError(error.message)
    }
}
