package classifieds.yalla.features.auth.confirmation.sms

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/** Opens SmsConfirmationController with its bundle. */
data class SmsConfirmationScreen(
    private val args: SmsConfirmationBundle
) : ControllerScreen(SmsConfirmationController::class, args)
