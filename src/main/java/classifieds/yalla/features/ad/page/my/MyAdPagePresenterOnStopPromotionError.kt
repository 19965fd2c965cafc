/*
 * Handles a failed promotion stop: it tracks the stop with the ad fields and the error, closes the
 * progress dialog, then toasts or reports depending on the exception type.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun MyAdPagePresenter.onStopPromotionError(e: Throwable) {
    ppvAnalytics.trackPromotionStopped(true, getAd().optFields(), e)
    appRouter.closeProgressDialog()
    // IllegalStateException is toasted without being reported; the other types are reported.
    when(e) {
        is IllegalStateException -> {
            toaster.showError(e.message)
        }
        is BaseApiException -> {
            toaster.showError(e.errorMessage())
            RxErrorReporter.report(e, RxCrimeScene.capture())
        }
        else -> RxErrorReporter.report(e, RxCrimeScene.capture())
    }
}
