package classifieds.yalla.features.auth.confirmation.phone

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/** Opens PhoneCallConfirmationController with its bundle. */
data class PhoneCallConfirmationScreen(
    private val args: PhoneCallConfirmationBundle
) : ControllerScreen(PhoneCallConfirmationController::class, args)
