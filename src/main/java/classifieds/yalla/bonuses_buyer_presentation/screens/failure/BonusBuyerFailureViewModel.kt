/*
 * Reports the failure window's display and each button tap to bonus analytics, tagged with the
 * bundle's screen; both buttons then send navigation back to the root.
 */
package classifieds.yalla.bonuses_buyer_presentation.screens.failure

import buyer.bonuses.analytics.BuyerBonusesAnalytics
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import app.navigation.ScreenNavigator

class BonusBuyerFailureViewModel(
    private val router: ScreenNavigator,
    private val bonusAnalytics: BuyerBonusesAnalytics,
) : BaseViewModel() {

    /**
     * setBundle must run before onAttachView or any click, because reading an unset lateinit
     * property throws.
     */
    private lateinit var bundle: BonusBuyerFailureBundle

    override fun onAttachView() {
        super.onAttachView()
        bonusAnalytics.trackErrorWindow(bundle.screen, "window", "view")
    }

    fun onCloseClick() {
        bonusAnalytics.trackErrorWindow(bundle.screen, "close_button")
        router.popToRoot()
    }

    fun onSubmitClick() {
        bonusAnalytics.trackErrorWindow(bundle.screen, "apply_button")
        router.popToRoot()
    }

    fun setBundle(bundle: BonusBuyerFailureBundle) {
        this.bundle = bundle
    }
}
