/*
 * Handles a throwable by closing the progress dialog and reporting it. An error toast is shown
 * only for a BaseApiException whose message is non-null.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

class ConfirmedAdDeactivationErrorBlock(private val presenter: MyAdPagePresenter) : suspend (Throwable) -> Unit {

    override suspend fun invoke(exp: Throwable) {
        presenter.appRouter.closeProgressDialog()
        RxErrorReporter.report(exp, RxCrimeScene.create())
        (exp as? BaseApiException)?.apply { message?.apply { with(presenter.toaster) { showError(this@apply) } } }
    }
}
