/*
 * Drives a buyer-bonus splash. Each handler logs analytics tagged with the bundle's screen, so
 * setBundle must run before the view attaches or any click arrives. Both buttons log their click
 * and pop to the root screen. Only apply also posts a result.
 */
package bonusbuyersplash

import results.ResultHandler
import buyer.bonuses.analytics.BuyerBonusesAnalytics
import app.navigation.ScreenNavigator
import classifieds.yalla.bonuses_buyer_presentation.screens.splash.BonusBuyerSplashBundle
import classifieds.yalla.shared.conductor.ui.BaseViewModel

class BonusBuyerSplashPresenter(
        private val router: ScreenNavigator,
        private val resultHandler: ResultHandler,
        private val bonusAnalytics: BuyerBonusesAnalytics) : BaseViewModel() {

    /**
     * Reading this before setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: BonusBuyerSplashBundle

    fun setBundle(bundle: BonusBuyerSplashBundle) {
        this.bundle = bundle
    }

    override fun onAttachView() {
        super.onAttachView()
        bonusAnalytics.trackSplash(bundle.screen, "window", "view")
    }

    fun onApplyClicked() {
        bonusAnalytics.trackSplash(bundle.screen, "apply_button")
        // Navigation happens before the result is posted.
        router.popToRoot()
        // Report to the caller that the bonus was accepted
        resultHandler.postResult(612, true)
    }

    fun onCloseClicked() {
        bonusAnalytics.trackSplash(bundle.screen, "close_button")
        router.popToRoot()
    }
}
