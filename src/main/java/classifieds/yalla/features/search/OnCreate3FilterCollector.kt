package classifieds.yalla.features.search

import events.SubscriptionStatusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnCreate3FilterCollector(
    private val collector: FlowCollector<SubscriptionStatusEvent>,
    private val presenter: BaseSearchSubcategoryPresenter
) : FlowCollector<Any?> {

    // Passes on only the status events that belong to this presenter's search
    override suspend fun emit(value: Any?) {
        // Upstream must emit only SubscriptionStatusEvent; any other value throws here.
        val event = value as SubscriptionStatusEvent
        // While subcategoryId is null, no event passes.
        if (presenter.subcategoryId != null && event.searchId == presenter.subcategoryId) {
            collector.emit(event)
        }
    }
}
