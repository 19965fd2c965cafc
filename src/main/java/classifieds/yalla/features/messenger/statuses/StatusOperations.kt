package classifieds.yalla.features.messenger.statuses

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations
import dispatchers.CoroutineDispatchers
import storage.ChatStorage

/**
 * Read-status updates of chats coming from the socket.
 */
class StatusOperations(
    private val api: APIManagerType,
    private val chatStorage: ChatStorage,
    private val eventBus: EventBus,
    private val unreadCounterOperations: UnreadCounterOperations,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Stores the opponent's seen time on the stored chat of this thread; a thread not in storage
     * is ignored.
     */
    fun updateSeenField(threadId: String, seen: Long) {
        val chat = chatStorage.findChat(threadId, ChatType.All) ?: return
        chatStorage.updateChats(listOf(chat.copy(seen = seen)), ChatType.All)
    }
}
