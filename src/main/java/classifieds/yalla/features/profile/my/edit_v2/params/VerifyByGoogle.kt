/*
 * Verifies the profile through Google sign-in, following the same steps as the Facebook path. The
 * difference is that on failure the error is both logged and shown by the Google interactor. On
 * success, the returned user is applied before the dialog closes and the verification is tracked.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import socialauth.SocialAuthResult

suspend fun ProfileParamsPresenter.verifyByGoogle() {
    val authResult = googleAuthInteractor.signIn(false)
    // Set after signIn resumes, so the progress dialog is not shown during sign-in.
    uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = true)
    when (authResult) {
        SocialAuthResult.CANCELLED, SocialAuthResult.DECLINED -> {
            uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = false)
            return
        }
        is SocialAuthResult.Failure -> {
            uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = false)
            googleAuthInteractor.logError(authResult.error)
            googleAuthInteractor.showError(authResult.error)
            return
        }
        is SocialAuthResult.Success -> {
            val model = googleAuthInteractor.toSocialBody(authResult)
            // If verifyGoogle or updateSocialFor throws, the dialog is not hidden here and
            // tracking is skipped.
            val user = profileOperations.verifyGoogle(model)
            updateSocialFor(user)
            uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = false)
            profileAnalytics.trackVerification("Socia")
        }
    }
}
