/*
 * Handles a phone verification finished from the profile editor: each emitted AuthResult is
 * tracked under the "edit_profile" source and a success toast is shown. The result's flow then
 * picks the exit: Registration and Cart pass the auth bundle to exitWithSuccessfulAuth with the
 * presenter's router and result handler, and any other flow shows a data-saved message and exits.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.features.auth.exitWithSuccessfulAuth
import kotlinx.coroutines.flow.FlowCollector
import com.lalafo.R.string as StringIds
import verification.AuthResult

internal class SetupMobileVerificationCollector(
    private val presenter: ProfileParamsPresenter,
) : FlowCollector<AuthResult> {

    /**
     * Every emitted value is handled the same way, so a second emission repeats the tracking,
     * toasts and navigation.
     */
    override suspend fun emit(value: AuthResult) {
        onPhoneVerified(value)
    }

    private suspend fun onPhoneVerified(authResult: AuthResult) {
        presenter.authAnalytics.trackPhoneVerified(
            "edit_profile",
            authResult.confirmation.type
        )
        presenter.toaster.showSuccess(StringIds.phone_verify__phone_successfully_verified)
        when (authResult.flow) {
            // Registration and cart flows hand the auth result on; other flows just close the editor
            PhoneConfirmationFlow.Registration,
            PhoneConfirmationFlow.Cart -> exitWithSuccessfulAuth(
                router = presenter.router,
                resultHandler = presenter.resultHandler,
                authBundle = authResult.authBundle!!
            )
            else -> {
                presenter.toaster.showMessage(StringIds.edit_profile__your_data_has_been_saved_successfully)
                presenter.router.exit()
            }
        }
    }
}
