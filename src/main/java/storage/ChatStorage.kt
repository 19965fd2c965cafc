/*
 * Declares chat persistence split by ChatType. Reads come either as RxJava Observables that
 * callers subscribe to or as direct lookups that return at once. List writes take the whole list
 * plus the ChatType it belongs to.
 */
package storage

import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import io.reactivex.Observable

/**
 * Local store of chats, kept apart per ChatType. AppModule hands out MessageDao as this type.
 */
interface ChatStorage {

    fun getChats(size: Int, chatType: ChatType): Observable<List<ChatVM>>

    fun getChatsByThreadId(threadId: String, chatType: ChatType): Observable<List<ChatVM>>

    /**
     * Returns null when no chat with this thread id is stored for the type.
     */
    fun findChat(threadId: String, chatType: ChatType): ChatVM?

    fun chatsOf(threadIds: List<String>, chatType: ChatType): List<ChatVM>

    fun appendChats(chats: List<ChatVM>, chatType: ChatType)

    fun replaceChats(chats: List<ChatVM>, chatType: ChatType)

    fun updateChats(chats: List<ChatVM>, chatType: ChatType)

    fun removeChats(chats: List<ChatVM>, chatType: ChatType)

    /**
     * Unlike the list writes, saveChat and removeMessage take no ChatType.
     */
    fun saveChat(message: MessageVM)

    fun removeMessage(threadId: String, messageId: String)

    fun setBlocked(chat: ChatVM, isBlocked: Boolean)

    fun setThreadFlag(threadId: String, flag: Boolean)

    fun clear()
}
