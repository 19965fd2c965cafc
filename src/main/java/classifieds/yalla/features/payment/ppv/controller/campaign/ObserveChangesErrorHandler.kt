/*
 * Handles errors that end the change-observing flow. It logs the throwable and, for API errors,
 * shows its message through the payment router.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveChangesErrorHandler(private val presenter: CampaignPresenter) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        RxErrorReporter.logThrowable(e, RxCrimeScene.current())
        // Nothing is emitted to the collector, so the flow ends with no further values after the
        // error. This handler shows e.message, where the continue handlers show errorMessage.
        if (e is BaseApiException)
            presenter.paymentRouter.show(e.message)
    }
}
