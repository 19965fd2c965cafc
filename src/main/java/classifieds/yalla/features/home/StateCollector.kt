/*
 * Collects event bus values and writes each payload into the presenter's searchStateFlow,
 * overwriting the previous value.
 */
package classifieds.yalla.features.home

import classifieds.yalla.event_bus.EventBus
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
    private val presenter: HomeFeedPresenter,
) : FlowCollector<EventBus> {
    override suspend fun emit(value: EventBus) = onState(value)

    private suspend fun onState(state: EventBus) {
        presenter.searchStateFlow.value = state.payload
    }
}
