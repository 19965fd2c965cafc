/*
 * Handles a failed params reload. It leaves the current screen and shows the first error message
 * in an alert, but only for API exceptions. It then logs every error.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable

class ReloadParamsErrorHandler(private val presenter: EditPostingPresenter) {

    fun run(e: Throwable) {
        presenter.router.exit()
        when (e) {
            is BaseApiException -> presenter.showInfoAlertDialog(e.firstErrorMsg)
        }
        logThrowable(e, RxCrimeScene.current())
    }
}
