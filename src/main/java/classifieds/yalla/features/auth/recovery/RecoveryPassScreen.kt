/*
 * Pairs the password-recovery route with RecoveryPassController, passing the AuthBundle through as
 * its arguments.
 */
package classifieds.yalla.features.auth.recovery

import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class RecoveryPassScreen(private val args: AuthBundle) :
    ControllerScreen(RecoveryPassController::class, args)
