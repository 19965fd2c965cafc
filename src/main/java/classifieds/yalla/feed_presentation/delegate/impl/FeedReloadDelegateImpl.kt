/*
 * Keeps a reload counter as a state flow and turns reload events from the event bus into calls of
 * a given action. subscribeForReloadEvent collects in the caller's scope, so collection stops when
 * that scope is cancelled. The counter changes only through incrementReloadCount and
 * resetReloadCount.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction
import feed.FeedReloadDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FeedReloadDelegateImpl(
    private val eventBus: EventBus
) : FeedReloadDelegate {
    private val reloadCount = MutableStateFlow(0)
    /**
     * A read-only view is handed out so that callers cannot set the count.
     */
    private val reloadCountFlow: StateFlow<Int> = reloadCount

    override fun observeReloadCount(): StateFlow<Int> = reloadCountFlow

    override fun subscribeForReloadEvent(scope: CoroutineScope, action: () -> Unit) {
        scope.launch {
            eventBus.observe(
                QueueRegistry.getOrCreateQueue(
                    "ACCOUNT_CONFIGURATION_CHANGED_EVENT",
                    ReloadAction::class.java
                ),
            ).collectReplayQueue {
                // A new collector wraps the action for each event. The event is passed to it but
                // not used.
                ReloadActionCollector(action).emit(it as ReloadAction)
            }
        }
    }

    override fun incrementReloadCount() {
        // Adds one to the current value, so 0 becomes 1. resetReloadCount sets it back to 0.
        reloadCount.value = reloadCount.value + 1
    }

    override fun resetReloadCount() {
        reloadCount.value = 0
    }
}
