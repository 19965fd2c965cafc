/*
 * Sends the validated email or phone to the profile update call, choosing which by the state's
 * paramType, then decides where to go next. For a phone change it records analytics. When the
 * returned profile's verify is "waiting", it stores that profile and opens confirmation; otherwise
 * it navigates back.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.model3.apirequests.UpdateProfileEmailBody
import classifieds.yalla.model3.apirequests.UpdateProfilePhoneBody
import profile2.ProfileMainValidateResult

class MainProfileFieldUpdate(
    private val viewModel: ProfileParamsViewModel,
    private val result: ProfileMainValidateResult
) {

    suspend operator fun invoke() {
        // Any paramType other than Phone sends the email body, not just an email type.
        val profile = if (viewModel.state.value.paramType != ProfileBlockType.Phone) {
            viewModel.profileOperations.updateProfileField(UpdateProfileEmailBody(result.email))
        } else {
            viewModel.profileOperations.updateProfileField(UpdateProfilePhoneBody(result.phone))
        }

        if (viewModel.state.value.paramType == ProfileBlockType.Phone) {
            viewModel.phoneConformationAnalytics.trackPhoneChange(result.phone.orEmpty(), profile.verify, profile.confirmation)

            if (profile.verify == "waiting") {
                viewModel.state.value = viewModel.state.value.copy(isLoading = false, user = profile)
                viewModel.openConfirmation(profile, result.phone.orEmpty())
            } else {
                viewModel.router.navigateBack()
            }

        } else {
            viewModel.router.navigateBack()
        }
    }
}
