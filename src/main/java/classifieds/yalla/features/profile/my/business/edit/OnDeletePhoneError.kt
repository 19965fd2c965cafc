/*
 * Handles a failed phone deletion by logging the error with the current crime scene context.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal fun EditBusinessProfilePresenter.onDeletePhoneError(e: Throwable) {
    RxErrorReporter.logThrowable(e, RxCrimeScene.current())
    // Only API exceptions carry a message shown to the user. Other errors are only logged.
    if (e is BaseApiException) toaster.show(e.errorMessage)
}
