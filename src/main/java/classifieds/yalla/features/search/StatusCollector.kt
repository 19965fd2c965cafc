/*
 * Copies the subscription id from each collected status event onto the presenter, replacing
 * whatever value was stored before.
 */
package classifieds.yalla.features.search

import events.SubscriptionStatusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class StatusCollector(
    private val presenter: BaseSearchSubcategoryPresenter
) : FlowCollector<SubscriptionStatusEvent> {

    override suspend fun emit(value: SubscriptionStatusEvent) {
        handleStatus(value)
    }

    private fun handleStatus(event: SubscriptionStatusEvent) {
        presenter.subscriptionId = event.subscriptionId
    }
}
