/*
 * Cleans up after a failed message send and reports the error.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logError

internal suspend fun AdPagePresenter.sendMessageError(e: Throwable) {
    view?.hideSendMessageProgressBar()
    // Only API exceptions get a toast; every throwable is still logged.
    if (e is BaseApiException) {
        toaster.show(e.errorMessage)
    }
    logError(e, RxCrimeScene.create())
}
