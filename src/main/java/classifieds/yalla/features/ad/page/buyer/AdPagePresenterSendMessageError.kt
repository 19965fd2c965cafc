/*
 * Handles a failed message send by showing API errors as a toast and reporting every error.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal fun AdPagePresenter.reportSendMessageError(e: Throwable) {
    if (e is BaseApiException)
        toaster.showError(e.errorMessage)

    // This runs for API and non-API errors alike.
    RxErrorReporter.report(e, RxCrimeScene.create())
}
