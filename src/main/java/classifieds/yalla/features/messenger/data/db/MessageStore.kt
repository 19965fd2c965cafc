/*
 * Keeps chat messages in memory in two maps keyed by message id, one for ChatType.Trigger and one
 * for every other chat type, each paired with a BehaviorSubject. Every mutating method takes the
 * shared lock, picks the map and subject for the chat type, changes the map in place and then
 * pushes that same map instance through the subject. observeThread turns those emissions into one
 * thread's messages sorted by creation time. It filters under the same lock because each emitted
 * map is the live, shared one.
 */
package classifieds.yalla.features.messenger.data.db

import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import storage.MessageStorage

class MessageStore : MessageStorage {
    private var triggerMessages = mutableMapOf<String, MessageVM>()
    private var regularMessages = mutableMapOf<String, MessageVM>()
    /**
     * createDefault makes a new subscriber receive the current map at once, even before any write.
     */
    private val triggerSubject: BehaviorSubject<MutableMap<String, MessageVM>> = BehaviorSubject.createDefault(triggerMessages)
    private val regularSubject: BehaviorSubject<MutableMap<String, MessageVM>> = BehaviorSubject.createDefault(regularMessages)

    /**
     * Guards both maps; every write and the mapping step in observeThread synchronize on it.
     */
    private val lock = Any()

    override fun addMessages(messages: List<MessageVM>, chatType: ChatType) = synchronized(lock) {
        val messagesMap = getMessagesMap(chatType)
        val messagesSubject = getMessagesSubject(chatType)

        // An entry with an existing id is overwritten, so adding the same message twice leaves one
        // entry holding the later copy.
        messages.asIterable().forEach { messagesMap[it.id] = it }

        messagesSubject.onNext(messagesMap)
    }

    override fun markRead(threadId: String, timestamp: Long, chatType: ChatType) = synchronized(lock) {
        val messagesMap = getMessagesMap(chatType)
        val messagesSubject = getMessagesSubject(chatType)

        // filterValues builds a separate map, so replacing entries in messagesMap inside forEach
        // does not disturb the iteration.
        messagesMap
            .filterValues { it.threadId == threadId }
            .forEach {
                // Messages created at or before the timestamp become seen; with timestamp 100, a
                // message created at 100 is marked and one created at 101 is left as is.
                if (timestamp >= it.value.created) {
                    messagesMap[it.key] = it.value.copy(seen = true)
                }
            }

        messagesSubject.onNext(messagesMap)
    }

    override fun removeMessage(messageId: String, chatType: ChatType) = synchronized(lock) {
        val messagesMap = getMessagesMap(chatType)
        val messagesSubject = getMessagesSubject(chatType)
        messagesMap.remove(messageId)

        messagesSubject.onNext(messagesMap)
    }

    override fun removeThread(threadId: String, chatType: ChatType) = synchronized(lock) {
        val messagesMap = getMessagesMap(chatType)
        val messagesSubject = getMessagesSubject(chatType)

        // Removing through the values view deletes whole entries from the backing map, so every
        // message of the thread goes in one pass.
        messagesMap.values.removeAll(testWith1(threadId))

        messagesSubject.onNext(messagesMap)
    }

    override fun markDeleted(messageId: String, chatType: ChatType) = synchronized(lock) {
        val messagesMap = getMessagesMap(chatType)
        val messagesSubject = getMessagesSubject(chatType)
        val message = messagesMap[messageId]
        // An unknown id changes nothing and emits nothing, while the other writers emit after
        // every call.
        if (message != null) {
            messagesMap[messageId] = message.copy(isDeleted = true)
            messagesSubject.onNext(messagesMap)
        }
    }

    override fun clearMessages(chatType: ChatType) = synchronized(lock) {
        val messagesMap = getMessagesMap(chatType)
        val messagesSubject = getMessagesSubject(chatType)
        messagesMap.clear()
        messagesSubject.onNext(messagesMap)
    }

    /**
     * The first list comes from the subject's current map, then one per later write to this chat
     * type; take(count) completes the stream after count lists, so count 1 yields a single
     * snapshot.
     */
    override fun observeThread(threadId: String, count: Long, chatType: ChatType): Observable<List<MessageVM>> {
        val messagesSubject = getMessagesSubject(chatType)

        return messagesSubject
            .map { synchronized(lock) { sortedThreadMessages(threadId, it) } }
            .take(count)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun replaceMessage(message: MessageVM, oldMessageId: String, chatType: ChatType) = synchronized(lock) {
        val messagesMap = getMessagesMap(chatType)
        val messagesSubject = getMessagesSubject(chatType)

        // Removal runs before insertion, so when the old and new ids match the map ends up holding
        // the new message.
        messagesMap.remove(oldMessageId)
        messagesMap[message.id] = message

        messagesSubject.onNext(messagesMap)
    }

    override fun saveMessage(message: MessageVM, chatType: ChatType) = synchronized(lock) {
        val messagesMap = getMessagesMap(chatType)
        val messagesSubject = getMessagesSubject(chatType)

        messagesMap[message.id] = message
        messagesSubject.onNext(messagesMap)
    }

    private fun testWith1(threadId: String) = { message: MessageVM ->
        (message.threadId == threadId)
    }

    private fun sortedThreadMessages(threadId: String, messages: MutableMap<String, MessageVM>) : List<MessageVM> {
        return with(messages) {
            // sortedWith is stable, so messages with equal created values keep the map's iteration
            // order, which for mutableMapOf is insertion order.
            values.filter { it.threadId == threadId }.sortedWith(CreatedComparator())
        }
    }

    private fun getMessagesMap(chatType: ChatType): MutableMap<String, MessageVM> {
        // Only ChatType.Trigger selects the trigger map; any other value falls through to the
        // regular one.
        return if (chatType == ChatType.Trigger) triggerMessages else regularMessages
    }

    private fun getMessagesSubject(chatType: ChatType): BehaviorSubject<MutableMap<String, MessageVM>> {
        return if (chatType == ChatType.Trigger) triggerSubject else regularSubject
    }

    /**
     * Orders by created ascending, oldest first.
     */
    private class CreatedComparator : Comparator<MessageVM> {
        override fun compare(o1: MessageVM, o2: MessageVM): Int {
            return o1.created.compareTo(o2.created)
        }
    }
}
