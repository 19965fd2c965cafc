/*
 * Waits for the user to finish an OK sign-in, then links the returned credential to the profile,
 * refreshes the social data and records an edit-field analytics event.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import signin.SignInResult

internal suspend fun ProfileParamsViewModel.onVerifyByOkClick11() {
    val result = OKInteractor.awaitSignIn()
    // Loading is raised only after sign-in returns, and each branch below clears it once its own
    // work completes.
    state.value = state.value.copy(isLoading = true)
    when (result) {
        is SignInResult.Credential -> {
            val body = OKInteractor.buildSocialBody(result)
            val user = profileOperations.linkOkToProfile(body)
            updateSocial(user)
            state.value = state.value.copy(isLoading = false)
            profileAnalytics.trackEditField("Socia")
        }
        SignInResult.Empty, SignInResult.Canceled -> {
            state.value = state.value.copy(isLoading = false)
        }
        is SignInResult.Failure -> {
            state.value = state.value.copy(isLoading = false)
            OKInteractor.showError(result.error)
        }
    }
}
