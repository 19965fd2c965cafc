/*
 * Each mutation changes a map under one shared lock and then pushes that same map object into its
 * subject, so subscribers receive the live map rather than a copy and read it again under the lock
 * in getChats and getChatsByThreadId. Calls to the message storage in removeChats and clear run
 * after the lock is released. Any chat type other than ChatType.Trigger, not only ChatType.All,
 * selects the regular map.
 */
package classifieds.yalla.features.messenger.data.db

import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import storage.ChatStorage
import storage.MessageStorage

/**
 * Keeps chats in memory keyed by thread id. ChatType.Trigger has its own map and subject, and every
 * other chat type shares the regular pair, as in MessageStore. Removed chats take their messages
 * out of the message storage too.
 */
class MessageDao(private val database: MessageStorage) : ChatStorage {
    /**
     * Insertion order is kept, and re-putting an existing thread id replaces its chat without
     * moving it.
     */
    private val triggerChats = LinkedHashMap<String, ChatVM>()
    private val regularChats = LinkedHashMap<String, ChatVM>()
    /**
     * createDefault gives each new subscriber the current map at once, even before any write.
     */
    private val triggerSubject: BehaviorSubject<LinkedHashMap<String, ChatVM>> = BehaviorSubject.createDefault(triggerChats)
    private val regularSubject: BehaviorSubject<LinkedHashMap<String, ChatVM>> = BehaviorSubject.createDefault(regularChats)

    private val lock = Any()

    // Newest bottom message first; at most size chats per emission.
    override fun getChats(size: Int, chatType: ChatType): Observable<List<ChatVM>> =
        getChatsSubject(chatType)
            .map { synchronized(lock) { AllChatsSelector(it) } }
            .map { chats -> chats.sortedByDescending { it.bottomChatMsg.created }.take(size) }

    override fun getChatsByThreadId(threadId: String, chatType: ChatType): Observable<List<ChatVM>> =
        getChatsSubject(chatType)
            .map { synchronized(lock) { ThreadChatsSelector(it, threadId)(it) } }

    /**
     * Returns null for a thread not held in the map for chatType.
     */
    override fun findChat(threadId: String, chatType: ChatType): ChatVM? = synchronized(lock) {
        getChatsMap(chatType)[threadId]
    }

    /**
     * Unknown ids are dropped; the result follows threadIds order and repeats a chat whose id is
     * listed twice.
     */
    override fun chatsOf(threadIds: List<String>, chatType: ChatType): List<ChatVM> = synchronized(lock) {
        val chatsMap = getChatsMap(chatType)
        threadIds.mapNotNull { chatsMap[it] }
    }

    /**
     * If two chats share a thread id, the later one in the list is kept; an empty list still
     * emits.
     */
    override fun appendChats(chats: List<ChatVM>, chatType: ChatType) = synchronized(lock) {
        val chatsMap = getChatsMap(chatType)
        chats.forEach { chatsMap[it.chatIdHolder.threadId] = it }
        getChatsSubject(chatType).onNext(chatsMap)
    }

    override fun replaceChats(chats: List<ChatVM>, chatType: ChatType) = synchronized(lock) {
        val chatsMap = getChatsMap(chatType)
        chatsMap.clear()
        chats.forEach { chatsMap[it.chatIdHolder.threadId] = it }
        getChatsSubject(chatType).onNext(chatsMap)
    }

    // Refreshed chats overwrite their stored copies; chats not in the list stay.
    override fun updateChats(chats: List<ChatVM>, chatType: ChatType) = appendChats(chats, chatType)

    /**
     * The map is updated and emitted under the lock first; the storage removals follow outside it,
     * so subscribers can see a chat gone before its messages are removed from storage.
     */
    override fun removeChats(chats: List<ChatVM>, chatType: ChatType) {
        synchronized(lock) {
            val chatsMap = getChatsMap(chatType)
            chats.forEach { chatsMap.remove(it.chatIdHolder.threadId) }
            getChatsSubject(chatType).onNext(chatsMap)
        }
        chats.forEach { database.removeThread(it.chatIdHolder.threadId, chatType) }
    }

    // The message becomes the bottom message of its chat, in whichever map holds that thread.
    override fun saveChat(message: MessageVM) = updateChat(message.threadId) { it.copy(bottomChatMsg = message) }

    /**
     * When the bottom message is not messageId, the chat comes back unchanged, yet updateChat
     * still stores it and emits.
     */
    override fun removeMessage(threadId: String, messageId: String) = updateChat(threadId) {
        if (it.bottomChatMsg.id == messageId) it.copy(bottomChatMsg = it.bottomChatMsg.copy(isDeleted = true)) else it
    }

    override fun setBlocked(chat: ChatVM, isBlocked: Boolean) =
        updateChat(chat.chatIdHolder.threadId) { it.copy(isBlocked = isBlocked) }

    override fun setThreadFlag(threadId: String, flag: Boolean) = updateChat(threadId) { it.copy(typing = flag) }

    override fun clear() {
        synchronized(lock) {
            triggerChats.clear()
            regularChats.clear()
            triggerSubject.onNext(triggerChats)
            regularSubject.onNext(regularChats)
        }
        // Only ChatType.Trigger and ChatType.All are cleared in the message storage.
        database.clearMessages(ChatType.Trigger)
        database.clearMessages(ChatType.All)
    }

    /**
     * Both maps are tried, so a thread present in each is updated in each, with one emission per
     * map changed.
     */
    private fun updateChat(threadId: String, update: (ChatVM) -> ChatVM) = synchronized(lock) {
        listOf(ChatType.Trigger, ChatType.All).forEach { chatType ->
            val chatsMap = getChatsMap(chatType)
            val chat = chatsMap[threadId]
            // An unknown thread changes nothing and emits nothing.
            if (chat != null) {
                chatsMap[threadId] = update(chat)
                getChatsSubject(chatType).onNext(chatsMap)
            }
        }
    }

    private fun getChatsMap(chatType: ChatType): LinkedHashMap<String, ChatVM> {
        return if (chatType == ChatType.Trigger) triggerChats else regularChats
    }

    private fun getChatsSubject(chatType: ChatType): BehaviorSubject<LinkedHashMap<String, ChatVM>> {
        return if (chatType == ChatType.Trigger) triggerSubject else regularSubject
    }
}
