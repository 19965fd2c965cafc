/*
 * Collects refresh subscription events and asks the view to refresh its subscriptions for each
 * one, without reading the event itself.
 */
package classifieds.yalla.features.home

import refresh.RefreshSubscriptionsEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ViewActionCollector(
    private val view: HomeFeedView,
) : FlowCollector<RefreshSubscriptionsEvent> {
    override suspend fun emit(value: RefreshSubscriptionsEvent) = onAction(value)

    private suspend fun onAction(action: RefreshSubscriptionsEvent) {
        view.runRefreshSubscriptions()
    }
}
