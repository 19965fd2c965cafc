/*
 * Declares a screen whose controller is BonusSupplierSplashScreenController, created without
 * arguments.
 */
package app.bonussuppliersplash

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class BonusSupplierSplashScreen() : ControllerScreen(
    controllerClass = BonusSupplierSplashScreenController::class
)
