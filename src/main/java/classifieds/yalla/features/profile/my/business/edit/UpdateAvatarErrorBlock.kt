/*
 * Handles a failed avatar update: clears the dialog loading flag, logs the error, then picks the
 * user feedback by error type.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.utils.TranscodeImageException
import app.resources4.StringResources

internal class UpdateAvatarErrorBlock(
    private val presenter: EditBusinessProfilePresenter
) {

    fun invoke(error: Throwable) {
        presenter._uiState.value = presenter._uiState.value.copy(
            isDialogLoading = false
        )
        RxErrorReporter.logError(error, RxCrimeScene.create())

        // API errors show their message, image transcode failures show the resize-failure string,
        // and any other error is reported without a toast.
        when {
            error is BaseApiException -> presenter.toaster.showMessage(error.errorMessage)
            error is TranscodeImageException -> {
                presenter.toaster.showMessage(presenter.resStorage.getString(StringResources.posting_fail_resize_image))
            }
            else -> RxErrorReporter.report(error)
        }
    }
}
