/*
 * Handles a failed save of a main profile field by stopping loading and reporting the throwable. A
 * BaseApiException also shows its first error message. When the edited block is Phone, that
 * message is tracked as the failure reason, with the phone from the validation result.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import profile2.ProfileMainValidateResult

internal class UpdateMainProfileFieldErrorHandler(
    private val presenter: ProfileParamsViewModel,
    private val result: ProfileMainValidateResult,
) : suspend (Throwable) -> Unit {

    override suspend operator fun invoke(e: Throwable) {
        presenter.state.value = presenter.state.value.copy(
            isLoading = false
        )
        RxErrorReporter.report(e, RxCrimeScene.create())
        if (e is BaseApiException) {
            presenter.toaster.showError(e.firstErrorMsg)
            // The block type is read from the state after loading was cleared, and the copy above
            // keeps the block type unchanged.
            if (presenter.state.value.paramType == ProfileBlockType.Phone) {
                presenter.phoneConformationAnalytics.trackPhoneChange(
                    phone = result.phone.orEmpty(),
                    failReason = e.firstErrorMsg
                )
            }
        }
    }
}
