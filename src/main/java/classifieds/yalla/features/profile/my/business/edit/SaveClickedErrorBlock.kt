/*
 * Handles a failed save: restores the validated state with the dialog loading flag cleared, tracks
 * the failure with the error when a package id exists, logs the error and toasts API exception
 * messages.
 */
package classifieds.yalla.features.profile.my.business.edit

import business.gallery.edit.EditBusinessProfileValidateResult
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class SaveClickedErrorBlock(
    private val presenter: EditBusinessProfilePresenter,
    private val activationPackageId: Long?,
    private val result: EditBusinessProfileValidateResult
) {

    fun invoke(error: Throwable) {
        // Replaces the whole state with the validation result's state, not the current one.
        presenter._uiState.value = result.state.copy(
            isDialogLoading = false
        )
        // the failure is tracked only when saving with an activation package
        if (activationPackageId != null) {
            presenter.businessAnalytics.trackProfileFields(
                "edit_profile",
                result.state.params,
                error
            )
        }

        RxErrorReporter.logError(error, RxCrimeScene.create())
        if (error is BaseApiException) presenter.toaster.showMessage(error.errorMessage)
    }
}
