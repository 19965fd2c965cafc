/*
 * Bundles the confirmed user with the phone confirmation flow and an optional password, auth
 * bundle and extra as one immutable value.
 */
package auth.confirmation.data

import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.model3.User
import classifieds.yalla.shared.presentation.model.Extra

data class CallConfirmedData(
    val user: User,
    val flow: PhoneConfirmationFlow,
    val password: String?,
    val authBundle: AuthBundle?,
    val extra: Extra?,
)
