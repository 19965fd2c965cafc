/*
 * Handles a failure by clearing the loading flag, logging the error, and showing the message of
 * API exceptions as a toast.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class GalleryItemClickErrorBlock(private val presenter: EditBusinessProfilePresenter) {

    fun invoke(error: Throwable) {
        // This clears the loading flag when a load throws before its own reset runs.
        presenter._uiState.value = presenter._uiState.value.copy(isLoading = false)
        RxErrorReporter.logError(error, RxCrimeScene.create())
        if (error is BaseApiException){
            presenter.toaster.showMessage(error.errorMessage)
        }
    }
}
