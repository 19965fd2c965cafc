package classifieds.yalla.features.payment.ppv.controller.campaign

import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs every error and emits nothing. Only API errors with a non-empty message reach the user.
 */
private suspend fun FlowCollector<Any?>.handlePriceError(
    presenter: CampaignPresenter, e: Throwable
) {
    RxErrorReporter.logThrowable(e, RxCrimeScene.create())
    if (e is BaseApiException) {
        val message = e.message
        if (CharSequenceUtils.isNotEmpty(message)) {
            presenter.paymentRouter.showMessage(message)
        }
    }
}
