/*
 * Handles a failed email or phone update by clearing loading and logging the error. For API
 * exceptions it shows the first error message and, when the screen edits the phone, also reports
 * that message as the phone-change fail reason.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import profile2.ProfileMainValidateResult

class MainProfileFieldUpdateError(
    private val viewModel: ProfileParamsViewModel,
    private val result: ProfileMainValidateResult
) {

    suspend operator fun invoke(e: Throwable) {
        viewModel.state.value = viewModel.state.value.copy(isLoading = false)

        logThrowable(e, RxCrimeScene.create())

        // Non-API errors show no toast, so the user sees only the loading stop.
        when (e) {
            is BaseApiException -> {
                viewModel.toaster.showError(e.firstErrorMsg)
                if (viewModel.state.value.paramType == ProfileBlockType.Phone) viewModel.phoneConformationAnalytics.trackPhoneChange(result.phone.orEmpty(), failReason = e.firstErrorMsg)
            }
        }
    }
}
