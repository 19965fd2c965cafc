/*
 * Turns an untyped upstream flow into a flow of subscription status events by collecting it
 * through OnCreate2FilterCollector, which receives the downstream collector and the presenter.
 */
package classifieds.yalla.features.search

import events.SubscriptionStatusEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnCreate2FilterFlow(
    private val flow: Flow<*>,
    private val presenter: BaseSearchSubcategoryPresenter
) : Flow<SubscriptionStatusEvent> {

    override suspend fun collect(collector: FlowCollector<SubscriptionStatusEvent>) {
        flow.collect(OnCreate2FilterCollector(collector, presenter))
    }
}
