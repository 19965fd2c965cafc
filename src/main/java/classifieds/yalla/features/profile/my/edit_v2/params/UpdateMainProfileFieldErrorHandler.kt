package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import profileupdate.ProfileUpdateData

internal class UpdateMainProfileFieldErrorHandler(
    private val presenter: ProfileParamsPresenter,
    private val result: ProfileUpdateData,
) : suspend (Throwable) -> Unit {

    override suspend operator fun invoke(e: Throwable) {
        // Loading is cleared before anything else, so the screen unblocks even for errors that
        // show no message.
        presenter.uiStateFlow.value = presenter.uiStateFlow.value.copy(
            isScreenLoading = false
        )
        RxErrorReporter.report(e, RxCrimeScene.create())
        // Only API errors reach the user; for the phone block the failed change is also tracked,
        // using the first server message as the reason.
        if (e is BaseApiException) {
            presenter.toaster.showError(e.firstErrorMsg)
            if (presenter.uiStateFlow.value.blockType == ProfileBlockType.Phone) {
                presenter.phoneConfirmationAnalytics.trackPhoneChange(
                    phone = result.phone.orEmpty(),
                    failReason = e.firstErrorMsg
                )
            }
        }
    }
}
