/*
 * Handles a failure to load params: closes the progress dialog, shows an info alert with the first
 * error message only for a BaseApiException, then logs every throwable.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

class AdEditPresenterLoadParamsError(
    private val presenter: AdEditPresenter
) {

    suspend operator fun invoke(e: Throwable) {
        presenter.router.closeProgressDialog()
        if (e is BaseApiException) {
            val message = e.firstErrorMsg
            presenter.showInfoAlertDialog(message)
        }

        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
    }
}
