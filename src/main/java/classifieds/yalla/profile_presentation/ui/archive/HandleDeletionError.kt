/*
 * Logs any deletion error with the current crime scene. Only API exceptions also show their
 * message in a toast; other errors produce no message.
 */
package classifieds.yalla.profile_presentation.ui.archive

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun ProfileArchiveViewModel.handleDeletionError(e: Throwable) {
    RxErrorReporter.logThrowable(e, RxCrimeScene.current())
    if (e is BaseApiException) {
        getToasterOf(this).show(e.message)
    }
}
