/*
 * Ties this screen to WalletOnboardingController, passing null as ControllerScreen's second
 * argument.
 */
package walletonboarding

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class WalletOnboardingScreen : ControllerScreen(WalletOnboardingController::class, null)
