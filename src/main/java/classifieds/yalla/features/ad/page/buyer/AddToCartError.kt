/*
 * Handles a failed add-to-cart call: it navigates back and logs the throwable, and only for API
 * exceptions it records the failure in cart analytics and shows an error toast.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

private suspend fun AdPagePresenter.addToCartError(e: Throwable) {
    appRouter.navigateBack()
    RxErrorReporter.logThrowable(e, RxCrimeScene.create())
    if (e is BaseApiException) {
        cartAnalytics.addToCart(getAd(), bundle.filter, e.message ?: "")
        toaster.showError(e.errorMessage)
    }
}
