/*
 * Declares message persistence per ChatType: nine abstract methods hold the behaviour, and the
 * default methods below only rename or adapt them. An implementation therefore writes only the
 * abstract ones, and callers may use either name.
 */
package storage

import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import io.reactivex.Observable

/**
 * Local store of chat messages, kept apart per ChatType. AppModule hands out MessageStore as this type.
 */
interface MessageStorage {

    fun addMessages(messages: List<MessageVM>, chatType: ChatType)

    fun markRead(threadId: String, timestamp: Long, chatType: ChatType)

    fun removeMessage(messageId: String, chatType: ChatType)

    fun removeThread(threadId: String, chatType: ChatType)

    fun markDeleted(messageId: String, chatType: ChatType)

    fun clearMessages(chatType: ChatType)

    fun observeThread(threadId: String, count: Long, chatType: ChatType): Observable<List<MessageVM>>

    fun replaceMessage(message: MessageVM, oldMessageId: String, chatType: ChatType)

    fun saveMessage(message: MessageVM, chatType: ChatType)

    /**
     * From here on, each default method forwards to exactly one abstract method and adds no
     * behaviour of its own.
     */
    fun saveMessages(messages: List<MessageVM>, chatType: ChatType) = addMessages(messages, chatType)

    /**
     * Widens the Int count to Long for observeThread; for example 20 becomes 20L.
     */
    fun observeMessages(threadId: String, count: Int, chatType: ChatType): Observable<List<MessageVM>> =
        observeThread(threadId, count.toLong(), chatType)

    fun save(message: MessageVM, chatType: ChatType) = saveMessage(message, chatType)

    fun replace(message: MessageVM, oldMessageId: String, chatType: ChatType) =
        replaceMessage(message, oldMessageId, chatType)

    /**
     * Both delete and deleteMessage end in removeMessage, not in markDeleted.
     */
    fun delete(messageId: String, chatType: ChatType) = removeMessage(messageId, chatType)

    fun deleteMessage(messageId: String, chatType: ChatType) = removeMessage(messageId, chatType)
}
