/*
 * Turns an untyped upstream flow into a status-event flow that passes on only events whose
 * searchId equals the presenter's non-null subcategoryId.
 */
package classifieds.yalla.features.search

import events.SubscriptionStatusEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnCreate3FilterFlow(
    private val flow: Flow<*>,
    private val presenter: BaseSearchSubcategoryPresenter
) : Flow<SubscriptionStatusEvent> {

    override suspend fun collect(collector: FlowCollector<SubscriptionStatusEvent>) {
        // Every upstream item must be a SubscriptionStatusEvent, because the wrapped collector
        // casts each one without checking.
        flow.collect(OnCreate3FilterCollector(collector, presenter))
    }
}
