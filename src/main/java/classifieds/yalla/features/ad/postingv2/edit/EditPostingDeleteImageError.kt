/*
 * Handles a failed image delete by closing the progress dialog and logging the error. Only a
 * BaseApiException shows its first message to the view; any other error stays silent to the user.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable

internal suspend fun EditPostingPresenter.handleDeleteImageError(e: Throwable) {
    router.closeProgressDialog()
    logThrowable(e, RxCrimeScene.create())
    if (e is BaseApiException) {
        view?.showErrorMsg(e.firstErrorMsg)
    }
}
