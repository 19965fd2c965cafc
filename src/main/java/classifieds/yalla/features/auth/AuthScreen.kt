/*
 * Screen key that opens AuthController with the given auth bundle.
 */
package classifieds.yalla.features.auth

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class AuthScreen(private val args: AuthBundle) : ControllerScreen(AuthController::class, args)
