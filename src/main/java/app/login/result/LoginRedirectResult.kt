/*
 * Enumerates redirect outcomes: no action, go to login with an optional unauthorised payload,
 * ignored, or phone confirmation for a user.
 */
package app.login.result

import classifieds.yalla.model3.User
import classifieds.yalla.shared.data.model.UnauthorisedPayload

sealed class LoginRedirectResult {
    object NoAction : LoginRedirectResult()
    data class GoToLogin(val payload: UnauthorisedPayload?) : LoginRedirectResult()
    object Ignored : LoginRedirectResult()
    data class OpenPhoneConfirmation(val user: User) : LoginRedirectResult()
}
