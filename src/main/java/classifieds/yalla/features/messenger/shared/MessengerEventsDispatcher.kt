/*
 * Triggers reloads of messenger screens by posting a WalletBalanceChangedEvent into named
 * event-bus queues. Each method switches to the background dispatcher and suspends until the
 * events are registered. A queue is fetched from the shared QueueRegistry by name and event class.
 * The event carries no data here, so it acts only as a signal that the queue's listeners should
 * refresh.
 */
package classifieds.yalla.features.messenger.shared

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import dispatchers.CoroutineDispatchers
import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.withContext

class MessengerEventsDispatcher(private val eventBus: EventBus, private val coroutineDispatchers: CoroutineDispatchers) {

    /**
     * Posts to both the chat list queue and the tab-trigger queue, so listeners of either refresh;
     * a fresh event is created for each queue.
     */
    suspend fun sendEventsToReloadAllChatsScreen() {
        withContext(coroutineDispatchers.background()) {
            eventBus.register(
                    QueueRegistry.instance.getQueue(
                            "CHAT_RELOAD",
                            WalletBalanceChangedEvent::class.java, true
                    ),
                    WalletBalanceChangedEvent()
            )

            eventBus.register(
                QueueRegistry.instance.getQueue(
                    "CHAT_RELOAD_TRIGGER_TABS",
                    WalletBalanceChangedEvent::class.java, true
                ),
                WalletBalanceChangedEvent()
            )
        }
    }

    /**
     * Refreshes only listeners of the chat list queue, not the tab-trigger queue.
     */
    suspend fun sendEventsToReloadChatsScreen() {
        withContext(coroutineDispatchers.background()) {
            eventBus.register(
                QueueRegistry.instance.getQueue(
                    "CHAT_RELOAD",
                    WalletBalanceChangedEvent::class.java, true
                ),
                WalletBalanceChangedEvent()
            )
        }
    }

    /**
     * Targets the open conversation's messages queue and leaves the chat list queues untouched.
     */
    suspend fun sendEventsToReloadMessagesScreen() {
        withContext(coroutineDispatchers.background()) {
            eventBus.register(
                QueueRegistry.instance.getQueue(
                    "CHAT_MESSAGES_RELOAD_EVENT",
                    WalletBalanceChangedEvent::class.java, true
                ),
                WalletBalanceChangedEvent()
            )
        }
    }
}
