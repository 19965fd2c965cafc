package bonusbuyersplash

import bratatec.BrataTecController
import classifieds.yalla.bonuses_buyer_presentation.screens.splash.BrataTecSplashBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens the buyer-bonus splash with its bundle.
 */
data class BrataTecSplashScreen(
    val args: BrataTecSplashBundle
) : ControllerScreen(
    BrataTecController::class,
    args
)
