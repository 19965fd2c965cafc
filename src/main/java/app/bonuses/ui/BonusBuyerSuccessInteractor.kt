package app.bonuses.ui

import app.navigation.ScreenNavigator
import buyer.bonuses.analytics.BuyerBonusesAnalytics
import classifieds.yalla.bonuses_buyer_presentation.screens.success.BonusBuyerSuccessBundle
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import results.ResultHandler

/**
 * View model of the bonus success dialog shown after sign-in. Both buttons close the dialog and
 * hand the bundle back under its request code, where isJustRegistered decides what opens next.
 */
class BonusBuyerSuccessInteractor(
    private val router: ScreenNavigator,
    private val resultHandler: ResultHandler,
    private val bonusAnalytics: BuyerBonusesAnalytics,
) : BaseViewModel() {

    /**
     * Set by setBundle from the controller before any click can arrive.
     */
    private lateinit var bundle: BonusBuyerSuccessBundle

    fun onCloseClick() {
        closeWithResult()
    }

    fun onSubmitClick() {
        closeWithResult()
    }

    private fun closeWithResult() {
        router.exit()
        resultHandler.sendResult(bundle.requestCode, bundle)
    }

    fun setBundle(bundle: BonusBuyerSuccessBundle) {
        this.bundle = bundle
    }
}
