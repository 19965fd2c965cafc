/*
 * Verifies the profile through Facebook. Login runs first, then progress is shown and the outcome
 * picks the path: cancel or decline only hides the dialog, and failure also passes the error on.
 * Success sends the social body to the server, applies the returned user, and tracks the
 * verification.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import socialauth.SocialAuthResult

suspend fun ProfileParamsPresenter.verifyByFb() {
    val result = facebookInteractor.login()
    // Shown only after login returns, so the dialog never covers the login call itself.
    uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = true)
    when (result) {
        SocialAuthResult.CANCELLED, SocialAuthResult.DECLINED -> {
            uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = false)
            return
        }
        is SocialAuthResult.Failure -> {
            uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = false)
            facebookInteractor.handleError(result.error)
            return
        }
        is SocialAuthResult.Success -> {
            val verifySocialBody = facebookInteractor.toSocialBody(result)
            val user = profileOperations.verifyFacebook(verifySocialBody)
            updateSocialFor(user)
            // The dialog stays up through both the server call and updateSocialFor.
            uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = false)
            profileAnalytics.trackVerification("Socia")
        }
    }
}
