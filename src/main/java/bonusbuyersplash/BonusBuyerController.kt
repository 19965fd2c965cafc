package bonusbuyersplash

import classifieds.yalla.bonuses_buyer_presentation.screens.splash.BonusBuyerSplashBundle
import classifieds.yalla.bonuses_buyer_presentation.screens.splash.BonusBuyerSplashController

/**
 * Adds no behaviour; bundle and presenter go straight to the shared splash controller.
 */
class BonusBuyerController(
    bundle: BonusBuyerSplashBundle,
    viewModel: BonusBuyerSplashPresenter
) : BonusBuyerSplashController(bundle, viewModel)
