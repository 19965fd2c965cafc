/*
 * Closes the progress dialog and logs a failure without tracking a result. For a BaseApiException
 * it also shows the exception's errorMessage through the payment router.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class ContinueButtonErrorLogger(private val presenter: CampaignPresenter) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(e: Throwable) {
        presenter.appRouter.closeProgressDialog()
        RxErrorReporter.logThrowable(e, RxCrimeScene.current())
        // A throwable of any other type ends here with no message shown.
        if (e is BaseApiException)
            presenter.paymentRouter.show(e.errorMessage)
    }
}
