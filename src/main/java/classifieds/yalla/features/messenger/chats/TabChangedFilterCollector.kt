package classifieds.yalla.features.messenger.chats

import kotlinx.coroutines.flow.FlowCollector
import app.events.HostTabChangedEvent

// Passes on only the tab events for which isFromThirdTab() holds.
class TabChangedFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a HostTabChangedEvent throws ClassCastException here, ending the
        // collection.
        val tabChanged = value as HostTabChangedEvent
        if (tabChanged.isFromThirdTab()) {
            collector.emit(tabChanged)
        }
    }
}
