package classifieds.yalla.features.profile.my.edit_v2.params

import signin.SignInResult

/**
 * Sign-in finishes before loading is set, so loading covers only the linking work.
 */
internal suspend fun ProfileParamsViewModel.onVerifyByOkClick11() {
    val result = okInteractor.signIn()
    state.value = state.value.copy(loading = true)
    when (result) {
        is SignInResult.Credential -> {
            val body = okInteractor.buildSocialBody(result)
            val user = profileOperations.linkOkToProfile(body)
            updateSocialFor(user)
            profileAnalytics.trackVerification("Socia")
        }
        // Empty and Canceled are handled alike: loading is cleared and no error is shown.
        SignInResult.Empty, SignInResult.Canceled -> {
            state.value = state.value.copy(loading = false)
        }
        is SignInResult.Failure -> {
            state.value = state.value.copy(loading = false)
            okInteractor.showError(result.error)
        }
    }
}
