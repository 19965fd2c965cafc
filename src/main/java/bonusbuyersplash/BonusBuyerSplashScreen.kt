package bonusbuyersplash

import bonusbuyersplash.BonusBuyerController
import classifieds.yalla.bonuses_buyer_presentation.screens.splash.BonusBuyerSplashBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens the buyer-bonus splash with its bundle.
 */
data class BonusBuyerSplashScreen(
    val args: BonusBuyerSplashBundle
) : ControllerScreen(
    BonusBuyerController::class,
    args
)
