/*
 * Forwards each thank-you page event to the presenter, which handles the payment result in it.
 */
package classifieds.yalla.features.main

import app.events.ShowThankYouPageEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ThankYouCollector(
    private val presenter: TabMenuPresenter,
) : FlowCollector<ShowThankYouPageEvent> {
    override suspend fun emit(value: ShowThankYouPageEvent) {
        presenter.handlePaymentResult(value)
    }
}
