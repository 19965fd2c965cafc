package bratatec

import classifieds.yalla.bonuses_buyer_presentation.screens.splash.BrataTecSplashBundle
import classifieds.yalla.bonuses_buyer_presentation.screens.splash.BrataTecSplashController

/**
 * Adds no behaviour; bundle and presenter go straight to the shared splash controller.
 */
class BrataTecController(
    bundle: BrataTecSplashBundle,
    viewModel: BrataTecSplashPresenter
) : BrataTecSplashController(bundle, viewModel)
