/*
 * Error handler for the price-loading flow of a feed of lists: it reports every throwable, and
 * only afterwards may show a message.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector

// Logs the failure and shows the API error message, if there is one.
internal class LoadPriceErrorHandler(
    private val presenter: BusinessProfilePlanSelectionPresenter
) : suspend (FlowCollector<List<Any?>>, Throwable) -> Unit {
    /**
     * Nothing is emitted here, so the downstream collector gets no replacement feed from this
     * handler.
     */
    override suspend fun invoke(collector: FlowCollector<List<Any?>>, e: Throwable) {
        RxErrorReporter.logThrowable(e, RxCrimeScene.default())
        // Only BaseApiException messages reach the toaster; any other throwable is only reported.
        if (e is BaseApiException) {
            if (CharSequenceUtils.isNotEmpty(e.message)) {
                presenter.toaster.show(e.message)
            }
        }
    }
}
