/*
 * Handles a failure of the continue step. It closes the progress dialog, tracks a "fail" result
 * and logs the throwable. The user sees a message only when the error is an API error.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class ContinueButtonErrorHandler(private val presenter: CampaignPresenter) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(e: Throwable) {
        presenter.appRouter.closeProgressDialog()
        presenter.trackResult("fail", "fail")
        presenter.appRouter.closeProgressDialog()
        RxErrorReporter.logThrowable(e, RxCrimeScene.current())
        // Any other throwable is only logged.
        if (e is BaseApiException)
            presenter.paymentRouter.show(e.errorMessage)
    }
}
