/*
 * Handles a failed deletion: it navigates back and logs the throwable, and shows the server's
 * error message as a toast only for API exceptions.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

private suspend fun AdPagePresenter.deleteAdError(e: Throwable) {
    appRouter.navigateBack()
    RxErrorReporter.logThrowable(e, RxCrimeScene.create())

    if (e is BaseApiException) {
        toaster.showError(e.errorMessage)
    }
}
