/*
 * Holds the inputs for checking a call confirmation: the flow and a required resend token, plus an
 * optional password, auth bundle and extra.
 */
package auth.confirmation.data

import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.shared.presentation.model.Extra

data class CheckCallConfirmationData(
    val flow: PhoneConfirmationFlow,
    val password: String?,
    val authBundle: AuthBundle?,
    val resendToken: String,
    val extra: Extra?,
)
