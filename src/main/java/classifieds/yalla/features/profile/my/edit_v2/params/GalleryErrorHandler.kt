/*
 * Handles a thrown error by clearing the loading flag first, so loading ends whatever the error
 * is, then logging the throwable. It shows a toast with errorMessage only for a BaseApiException;
 * other errors reach no user message.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

class GalleryErrorHandler(
    private val viewModel: ProfileParamsViewModel
) {

    suspend fun run(e: Throwable) {
        viewModel.state.value = viewModel.state.value.copy(isLoading = false)
        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
        if (e is BaseApiException) {
            viewModel.toaster.showMessage(e.errorMessage)
        }
    }
}
