/*
 * Records a failed promotion stop and closes the current screen, then shows or reports the error
 * depending on its type.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun MyAdPagePresenter.handleStopPromotionError(e: Throwable) {
    ppvAnalytics.trackPromotionStopped(true, getAd().optFields(), e)
    appRouter.closeScreen()
    // An IllegalStateException is shown but not reported; any other throwable is reported, and
    // shown only if it is an API exception.
    if (e is IllegalStateException) {
        toaster.showError(e.message)
    } else {
        if (e is BaseApiException) {
            toaster.showError(e.errorMessage)
        }
        RxErrorReporter.logThrowable(e, RxCrimeScene.scene())
    }
}
