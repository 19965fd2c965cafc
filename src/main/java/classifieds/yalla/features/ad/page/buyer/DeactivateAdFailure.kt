/*
 * Handles a failed ad deactivation by hiding progress and reporting the throwable; only API errors
 * show a toast.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun AdPagePresenter.deactivateAdFailure(e: Throwable) {
    appRouter.dismissProgress()
    RxErrorReporter.report(e, RxCrimeScene.Default.scene())
    if (e is BaseApiException) toaster.showError(e.errorMessage())
}
