/*
 * Links a Facebook account to the profile. It awaits a sign-in credential, sends it as a social
 * body, updates social data from the returned user and logs an analytics event. A Failure shows
 * its error; any other result just stops.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.model3.User
import signin.SignInResult

class VerifyFbTask(
    private val viewModel: ProfileParamsViewModel
) {

    suspend fun run() {
        val credential = viewModel.facebookInteractor.awaitCredential()
        // Loading starts only after the credential arrives, so it does not cover the sign-in step
        // itself.
        viewModel.state.value = viewModel.state.value.copy(isLoading = true)
        val user: User = when (credential) {
            is SignInResult.Credential -> {
                viewModel.profileOperations.linkFbToProfile(
                    viewModel.facebookInteractor.toSocialBody(credential)
                )
            }
            is SignInResult.Failure -> {
                viewModel.facebookInteractor.showError(credential.error)
                viewModel.state.value = viewModel.state.value.copy(isLoading = false)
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
