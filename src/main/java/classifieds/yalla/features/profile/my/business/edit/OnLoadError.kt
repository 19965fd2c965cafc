/*
 * Handles a failed initial load by ending the loading state, logging the error and, for API
 * exceptions, showing their message.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal fun EditBusinessProfilePresenter.onLoadError(e: Throwable) {
    // Loading is cleared first, so the screen stops loading whatever kind of error arrived.
    _uiState.value = _uiState.value.copy(isLoading = false)
    RxErrorReporter.logThrowable(e, RxCrimeScene.current())
    if (e is BaseApiException) toaster.show(e.errorMessage)
}
