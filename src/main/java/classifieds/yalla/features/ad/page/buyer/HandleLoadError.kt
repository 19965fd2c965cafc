/*
 * Logs any load failure with a fresh crime-scene capture, and shows a toast only for API
 * exceptions.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable

internal fun AdPagePresenter.handleLoadError(error: Throwable) {
    logThrowable(error, RxCrimeScene.create())
    // Other throwables are logged but never reach the user.
    if (error is BaseApiException) {
        toaster.showMessage(error.errorMessage)
    }
}
