package classifieds.yalla.features.profile.my.edit_v2.params

import signin.SignInResult

internal suspend fun ProfileParamsViewModel.onVerifyByVkClick11() {
    val result = vkInteractor.signIn()
    state.value = state.value.copy(loading = true)
    when (result) {
        is SignInResult.Credential -> {
            val body = vkInteractor.toSocialBody(result)
            val user = profileOperations.linkVkToProfile(body)
            // Loading is cleared only after the social fields are refreshed from the linked user.
            updateSocialFor(user)
            state.value = state.value.copy(loading = false)
            profileAnalytics.trackVerification("Socia")
        }
        // Empty and Canceled are a quiet exit: loading is cleared and nothing is reported.
        SignInResult.Empty, SignInResult.Canceled -> {
            state.value = state.value.copy(loading = false)
        }
        is SignInResult.Failure -> {
            state.value = state.value.copy(loading = false)
            vkInteractor.reportError(result.error)
        }
    }
}
