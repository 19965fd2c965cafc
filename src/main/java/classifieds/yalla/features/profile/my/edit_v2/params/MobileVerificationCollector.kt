/*
 * Receives call-confirmation events for a phone. For each one it records the confirmation, shows a
 * success toast, then routes by the confirmation flow. Registration and Cart continue the
 * post-auth navigation; any other flow shows a saved message and exits.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.features.auth.navigateAfterAuth
import auth.confirmation.data.CallConfirmedData
import kotlinx.coroutines.flow.FlowCollector
import app.resources4.StringResources

class MobileVerificationCollector(
    private val viewModel: ProfileParamsViewModel
) : FlowCollector<CallConfirmedData> {

    override suspend fun emit(value: CallConfirmedData) {
        viewModel.authAnalytics.confirmedByCall("edit_profile", value.user.mobile)

        viewModel.toaster.showSuccess(StringResources.phone_verify__phone_successfully_verified)

        when (value.flow) {
            PhoneConfirmationFlow.Registration,
            PhoneConfirmationFlow.Cart -> {
                // authBundle is force-unwrapped, so these flows must carry one or this line
                // throws.
                navigateAfterAuth(viewModel.router, viewModel.resultHandler, value.authBundle!!)
            }
            else -> {
                viewModel.toaster.showMessage(StringResources.edit_profile__your_data_has_been_saved_successfully)
                viewModel.router.exit()
            }
        }
    }
}
