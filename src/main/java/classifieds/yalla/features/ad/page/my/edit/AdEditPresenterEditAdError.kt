/*
 * Handles a failed ad edit: every throwable closes the progress dialog and is logged, while only a
 * BaseApiException also sends its first error message to tracking and the view.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

class AdEditPresenterEditAdError(
    private val presenter: AdEditPresenter
) {

    suspend operator fun invoke(e: Throwable) {
        presenter.router.closeProgressDialog()
        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
        if(e !is BaseApiException) return
        val message = e.firstErrorMsg
        presenter.trackingPublishError(message)
        presenter.view?.showErrorMsg(message)
    }
}
