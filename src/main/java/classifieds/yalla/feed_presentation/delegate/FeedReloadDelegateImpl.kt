/*
 * Holds a counter flow that observers watch to reload the feed. It also relays
 * account-configuration reload events from the event bus to a caller's action.
 */
package classifieds.yalla.feed_presentation.delegate

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FeedReloadDelegateImpl(
    private val eventBus: EventBus
) : FeedReloadDelegate {

    private val reloadCounter = MutableStateFlow(0)
    private val reloadState: StateFlow<Int> = reloadCounter

    override fun getReloadState(): StateFlow<Int> {
        return reloadState
    }

    override fun triggerReload() {
        // A StateFlow skips equal values, so each reload needs a new number to be emitted, for
        // example 0 then 1 then 2.
        reloadCounter.value = reloadCounter.value + 1
    }

    override fun subscribeForReloadEvent(scope: CoroutineScope, action: () -> Unit) {
        // Collection lasts as long as the given scope, and cancelling that scope stops the action.
        scope.launch {
            eventBus.observe(EventFactory.create(
                eventKey = "ACCOUNT_CONFIGURATION_CHANGED_EVENT",
                eventType = ReloadAction::class.java,
            )).collect {
                action()
            }
        }
    }
}
