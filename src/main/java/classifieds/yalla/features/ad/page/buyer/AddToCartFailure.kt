/*
 * Handles a failed add-to-cart on the ad page by hiding progress and reporting the throwable.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun AdPagePresenter.addToCartFailure(e: Throwable) {
    appRouter.dismissProgress()
    RxErrorReporter.report(e, RxCrimeScene.Default.scene())

    // Only API errors reach cart analytics and a toast; other throwables are reported without a
    // message to the user.
    if (e is BaseApiException) {
        cartAnalytics.addToCart(getAd(), bundle.filter, e.message.orEmpty())
        toaster.showError(e.errorMessage())
    }
}
