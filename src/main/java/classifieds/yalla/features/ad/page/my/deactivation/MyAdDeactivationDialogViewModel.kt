/*
 * Runs the ad deactivation dialog, which has three choice buttons. Each choice closes the screen
 * through the router and logs an analytics deactivation event. The event carries a reason constant
 * along with the screen, ad id, category and prices taken from the bundle. When the bundle has a
 * request code, the choice also sends the bundle's extra back to the caller as a result. setBundle
 * must run before any button handler, because the bundle is lateinit and reading it unset throws.
 */
package classifieds.yalla.features.ad.page.my.deactivation

import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogBundle
import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogResult
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter
import javax.inject.Inject
import results.ResultHandler

class MyAdDeactivationDialogViewModel @Inject constructor(
    private val appRouter: AppRouter,
    private val resultHandler: ResultHandler,
    private val adAnalytics: AdAnalytics,
) : BaseViewModel() {

    private lateinit var bundle: MyAdDeactivationDialogBundle

    fun onBackPressed() {
        // Back closes the dialog without tracking anything or sending a result, so the caller gets
        // no result in this case.
        appRouter.exit()
    }

    fun onNotSoldButtonClick() {
        appRouter.exit()
        adAnalytics.trackAdDeactivation(
            screen = bundle.screen,
            adId = bundle.adId,
            categoryId = bundle.categoryId,
            status = MyAdDeactivationReason.NOT_SOLD,
            price = bundle.price,
            oldPrice = bundle.oldPrice,
        )
        // A null request code means the caller asked for no result, so nothing is sent. exit runs
        // first, so the result is sent after the dialog has been told to close.
        bundle.requestCode?.let { requestCode ->
            resultHandler.sendResult(requestCode, MyAdDeactivationDialogResult(bundle.extra))
        }
    }

    fun onNotSoldOnLalafoButtonClick() {
        appRouter.exit()
        adAnalytics.trackAdDeactivation(
            screen = bundle.screen,
            adId = bundle.adId,
            categoryId = bundle.categoryId,
            status = MyAdDeactivationReason.ELSEWHERE,
            price = bundle.price,
            oldPrice = bundle.oldPrice,
        )
        bundle.requestCode?.let { requestCode ->
            resultHandler.sendResult(requestCode, MyAdDeactivationDialogResult(bundle.extra))
        }
    }

    /**
     * Records the LALAFO reason constant as the status.
     */
    fun onSoldButtonClick() {
        appRouter.exit()
        adAnalytics.trackAdDeactivation(
            screen = bundle.screen,
            adId = bundle.adId,
            categoryId = bundle.categoryId,
            status = MyAdDeactivationReason.LALAFO,
            price = bundle.price,
            oldPrice = bundle.oldPrice,
        )
        bundle.requestCode?.let { requestCode -> resultHandler.sendResult(requestCode, MyAdDeactivationDialogResult(bundle.extra)) }
    }

    fun setBundle(bundle: MyAdDeactivationDialogBundle) {
        this.bundle = bundle
    }
}
