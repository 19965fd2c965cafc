/*
 * Closes the progress dialog and records the failed stop along with the error.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

suspend fun AdEditPresenter.stopPromotionFailed(e: Throwable) {
    router.closeProgressDialog()
    ppvAnalytics.trackStopPromotion(true, ad.optFields(), e)
    // An IllegalStateException is only shown as a toast. Other errors are logged, and API errors
    // are also shown as a toast.
    if (e is IllegalStateException) {
        toaster.showError(e.message)
    } else {
        if (e is BaseApiException) toaster.showError(e.errorMessage)
        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
    }
}
