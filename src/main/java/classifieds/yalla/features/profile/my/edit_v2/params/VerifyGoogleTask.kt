/*
 * Links a Google account to the profile, following the same steps as the Facebook flow. It begins
 * sign-in with the flag false, links the credential as a social body, updates social data from the
 * returned user and logs an analytics event. A Failure is logged and shown; other results just
 * stop.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.model3.User
import signin.SignInResult

class VerifyGoogleTask(
    private val viewModel: ProfileParamsViewModel
) {

    suspend fun run() {
        val credential = viewModel.googleAuthInteractor.beginSignInByFlag(false)
        // Loading is set only after sign-in returns, and each early return clears it before
        // leaving.
        viewModel.state.value = viewModel.state.value.copy(isLoading = true)
        val user: User = when (credential) {
            is SignInResult.Credential -> {
                viewModel.profileOperations.linkGoogleToProfile(
                    viewModel.googleAuthInteractor.toSocialBody(credential)
                )
            }
            is SignInResult.Failure -> {
                viewModel.state.value = viewModel.state.value.copy(isLoading = false)
                viewModel.googleAuthInteractor.logError(credential.error)
                viewModel.googleAuthInteractor.showAuthError(credential.error)
                return
            }
            else -> {
                viewModel.state.value = viewModel.state.value.copy(isLoading = false)
                return
            }
        }
        viewModel.updateSocial(user)
        viewModel.state.value = viewModel.state.value.copy(isLoading = false)
        viewModel.profileAnalytics.trackEditField("Socia")
    }
}
