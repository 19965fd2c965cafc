/*
 * Handles a failed gallery operation by hiding the progress dialog before reporting the error.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

suspend fun ProfileParamsPresenter.handleGalleryError(e: Throwable) {
    uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = false)
    // Every error is reported with a capture of the current call site, but only BaseApiException
    // errors also reach the user as a toast.
    RxErrorReporter.reportError(e, RxCrimeScene.capture())
    (e as? BaseApiException)?.let { toaster.show(it.errorMessage) }
}
