/*
 * Binds the shared splash controller to this package, passing its view model straight to
 * BonusSupplierSplashController with no added behaviour.
 */
package app.bonussuppliersplash

import classifieds.yalla.bonuses_supplier_presentation.screens.splash.BonusSupplierSplashController
import classifieds.yalla.bonuses_supplier_presentation.screens.splash.BonusSupplierSplashViewModel

class BonusSupplierSplashScreenController(
    viewModel: BonusSupplierSplashViewModel
) : BonusSupplierSplashController(viewModel)
