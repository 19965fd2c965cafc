/*
 * Loads chat messages from the API, maps them to MessageVM and writes them into MessageStorage,
 * which observeMessages exposes as the stream the screen reads. A refresh fetches 40 messages
 * going up from the chat's bottom message and returns the mapped list. Pagination first checks
 * whether storage already holds the requested number of rows and calls the network only when it
 * does not. Fetched data reaches observers only through storage, so fetching and observing run
 * independently.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.data.api.requests.MessagesRequest
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import dispatchers.CoroutineDispatchers
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext
import storage.MessageStorage

class MessagesOperations constructor(
        private val api: APIManagerType,
        private val messagesMapper: MessagesMapper,
        private val messageStorage: MessageStorage,
        private val coroutineDispatchers: CoroutineDispatchers
) {

    companion object {

        const val PREFETCH_COUNT = 8
    }

    fun observeMessages(chatType: ChatType, chat: ChatVM, limit: Int) =
            messageStorage.observeMessages(chat.chatIdHolder.threadId, limit, chatType)


    /**
     * Runs on the io dispatcher and returns the same mapped list it has just saved for chatType.
     */
    suspend fun requestMessagesForRefreshOnce(chatType: ChatType, chat: ChatVM): List<MessageVM> = withContext(coroutineDispatchers.io()) {

        val chatIdHolder = chat.chatIdHolder
        val feedType = chatIdHolder.feedType
        val feedId = chatIdHolder.feedId
        val bottomChatMsgId = chat.bottomChatMsg.id

        val request = MessagesRequest(feedId = feedId, startId = bottomChatMsgId, feedType = feedType, count = 40, direction = "up")
        val response = api.messages(request)
        val mappedMessages = messagesMapper.mapToVMs(response.messages, chat)
        messageStorage.saveMessages(mappedMessages, chatType)
        return@withContext mappedMessages
    }

    fun requestMessagesOnceForPagination(chatType: ChatType, chat: ChatVM, startId: String, loadedCount: Int, requestCount: Int): Completable {

        val chatIdHolder = chat.chatIdHolder
        // For example, loadedCount 40 and requestCount 20 give expectedSize 60, so the storage
        // query is limited to 60 rows.
        val expectedSize = loadedCount + requestCount
        // Takes the first stored snapshot and asks the server only when the page is not complete locally
        return messageStorage.observeMessages(chatIdHolder.threadId, count = expectedSize, chatType = chatType)
                .first(listOf())
                .flatMapCompletable {

                    // Passes this instance explicitly, and the helper reaches api, mapper and
                    // storage through it.
                    requestNextPageIfNeeded(expectedSize, chatIdHolder, startId, this, chat, chatType, it)
                }
    }

    private fun requestNextPageIfNeeded(expectedSize: Int, chatIdHolder: ChatIdHolder, startId: String, messagesOperations: MessagesOperations, chat: ChatVM, chatType: ChatType, dbMessages: List<MessageVM>): Completable {

        // Only an exact size match skips the network. Any other count, such as 55 stored rows out
        // of 60, triggers a request.
        return if (expectedSize == dbMessages.size)
            Completable.complete()
        else {
            rxCompletable {
                val feedType = chatIdHolder.feedType
                val feedId = chatIdHolder.feedId
                // The page size is fixed at 40 whatever requestCount is. The start id comes from
                // the caller rather than from the chat's bottom message.
                val request = MessagesRequest(feedId = feedId, startId = startId, feedType = feedType, count = 40, direction = "up")
                val response = messagesOperations.api.messages(request)
                val mappedMessages = messagesOperations.messagesMapper.mapToVMs(response.messages, chat)
                // Completes once saving finishes and emits nothing, so new rows reach the UI only
                // through observeMessages subscribers.
                messagesOperations.messageStorage.saveMessages(mappedMessages, chatType)
            }
        }
    }
}
