/*
 * Clears the presenter's stored subscription id whenever a refresh-subscriptions event is
 * collected; the event's own contents are never read.
 */
package classifieds.yalla.features.search

import events.RefreshSubscriptionsEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ClearCollector(
    private val presenter: BaseSearchSubcategoryPresenter
) : FlowCollector<RefreshSubscriptionsEvent> {

    override suspend fun emit(value: RefreshSubscriptionsEvent) {
        handleCleared(value)
    }

    private fun handleCleared(event: RefreshSubscriptionsEvent) {
        // Only subscriptionId is reset here; hasSubscription keeps whatever value it had.
        presenter.subscriptionId = null
    }
}
