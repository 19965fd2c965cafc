/*
 * Closes the progress dialog after a failed CV send attempt and reports the error.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logError

internal suspend fun AdPagePresenter.trySendCVError(e: Throwable) {
    appRouter.closeProgressDialog()
    logError(e, RxCrimeScene.create())
    // Logging happens first; only API exceptions also show their message.
    if (e is BaseApiException) {
        toaster.show(e.errorMessage)
    }
}
