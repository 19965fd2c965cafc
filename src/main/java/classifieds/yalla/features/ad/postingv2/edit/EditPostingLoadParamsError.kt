/*
 * Handles a failed params load. It closes the progress dialog and shows the first API message in
 * an info alert only for BaseApiException. It logs every error last.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable

internal suspend fun EditPostingPresenter.handleLoadParamsError(e: Throwable) {
    router.closeProgressDialog()
    if (e is BaseApiException) {
        showInfoAlertDialog(e.firstErrorMsg)
    }
    logThrowable(e, RxCrimeScene.create())
}
