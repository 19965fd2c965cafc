/*
 * Keeps messages in memory in two maps keyed by message id, one for Trigger chats and one for
 * every other chat type, each published through its own BehaviorSubject. Every write takes the
 * shared lock, changes the chosen map in place and then pushes that same map instance to its
 * subject, so subscribers hold a live map rather than a snapshot. getMessages turns those
 * emissions into per-thread lists sorted by creation time, reading the map under the same lock.
 */
package classifieds.yalla.features.messenger.data.db

import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import io.reactivex.subjects.BehaviorSubject
import reactive.PermissionObservable
import scheduling.AppSchedulers
import storage.ResultHandler

class MessageStorageImpl : ResultHandler {
    /**
     * Insertion-ordered maps: overwriting an existing id keeps that entry's position, while a new
     * id goes to the end. These exact instances are what the subjects emit.
     */
    private var triggerMessages = LinkedHashMap<String, MessageVM>()
    private var otherMessages = LinkedHashMap<String, MessageVM>()
    /**
     * createDefault makes a new subscriber receive the current map at once, even before any write.
     */
    private val triggerSubject: BehaviorSubject<LinkedHashMap<String, MessageVM>> =
        BehaviorSubject.createDefault(triggerMessages)
    private val otherSubject: BehaviorSubject<LinkedHashMap<String, MessageVM>> =
        BehaviorSubject.createDefault(otherMessages)
    /**
     * One lock guards both maps, including the reads in getMessages.
     */
    private val lock = Any()

    // Trigger chats keep their messages apart from all other chat types
    private fun messagesMap(chatType: ChatType): LinkedHashMap<String, MessageVM> {
        return if (chatType == ChatType.Trigger) triggerMessages else otherMessages
    }

    private fun updateSubject(chatType: ChatType): BehaviorSubject<LinkedHashMap<String, MessageVM>> {
        return if (chatType == ChatType.Trigger) triggerSubject else otherSubject
    }

    override fun saveMessages(messages: List<MessageVM>, chatType: ChatType) {
        synchronized(lock) {
            val linkedHashMap = messagesMap(chatType)
            val subject = updateSubject(chatType)
            // Duplicate ids overwrite earlier entries; an empty list still causes one emission.
            for (messageVM in messages) {
                linkedHashMap[messageVM.id] = messageVM
            }
            subject.onNext(linkedHashMap)
        }
    }

    override fun markAsRead(threadId: String, timestamp: Long, chatType: ChatType) {
        synchronized(lock) {
            val linkedHashMap = messagesMap(chatType)
            val subject = updateSubject(chatType)
            // filter builds a separate map, so the loop walks a copy while the writes go to the
            // live map.
            val threadMessages = linkedHashMap.filter { it.value.threadId == threadId }
            for ((key, messageVM) in threadMessages) {
                // Only messages created at or before timestamp become read: with timestamp 100, a
                // message created at 90 is marked and one created at 110 is left as is.
                if (timestamp >= messageVM.created) {
                    linkedHashMap[key] = messageVM.copy(isRead = true)
                }
            }
            subject.onNext(linkedHashMap)
        }
    }

    override fun removeMessage(messageId: String, chatType: ChatType) {
        synchronized(lock) {
            val linkedHashMap = messagesMap(chatType)
            val subject = updateSubject(chatType)
            linkedHashMap.remove(messageId)
            subject.onNext(linkedHashMap)
        }
    }

    override fun removeByThreadId(threadId: String, chatType: ChatType) {
        synchronized(lock) {
            val linkedHashMap = messagesMap(chatType)
            val subject = updateSubject(chatType)
            // Removing through the values view deletes the matching entries from the map itself.
            linkedHashMap.values.removeIf { message -> message.threadId == threadId }
            subject.onNext(linkedHashMap)
        }
    }

    override fun markAsDeleted(messageId: String, chatType: ChatType) {
        synchronized(lock) {
            val linkedHashMap = messagesMap(chatType)
            val subject = updateSubject(chatType)
            val messageVM = linkedHashMap[messageId]
            // An unknown id changes nothing and emits nothing, unlike the other writes, which
            // always emit.
            if (messageVM != null) {
                linkedHashMap[messageId] = messageVM.copy(isDeleted = true)
                subject.onNext(linkedHashMap)
            }
        }
    }

    override fun clear(chatType: ChatType) {
        synchronized(lock) {
            val linkedHashMap = messagesMap(chatType)
            val subject = updateSubject(chatType)
            // Clears in place, so the subject keeps referring to the same map.
            linkedHashMap.clear()
            subject.onNext(linkedHashMap)
        }
    }

    override fun getMessages(threadId: String, count: Long, chatType: ChatType): PermissionObservable<List<MessageVM>> {
        // Each emission becomes that thread's messages ordered by CreatedComparator; take(count)
        // limits how many such lists pass, not how many messages each list holds.
        return updateSubject(chatType)
            .map { map -> synchronized(lock) { map.values.filter { it.threadId == threadId } }.sortedWith(CreatedComparator()) }
            .take(count)
            .subscribeOn(AppSchedulers.background())
    }

    override fun replaceMessage(message: MessageVM, oldMessageId: String, chatType: ChatType) {
        synchronized(lock) {
            val linkedHashMap = messagesMap(chatType)
            val subject = updateSubject(chatType)
            // Removal runs before the insert, so when oldMessageId equals message.id the entry is
            // replaced and moves to the end of insertion order.
            linkedHashMap.remove(oldMessageId)
            linkedHashMap[message.id] = message
            subject.onNext(linkedHashMap)
        }
    }

    override fun saveMessage(message: MessageVM, chatType: ChatType) {
        synchronized(lock) {
            val linkedHashMap = messagesMap(chatType)
            val subject = updateSubject(chatType)
            linkedHashMap[message.id] = message
            subject.onNext(linkedHashMap)
        }
    }
}
