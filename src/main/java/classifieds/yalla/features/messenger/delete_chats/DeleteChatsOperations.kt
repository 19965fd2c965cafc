package classifieds.yalla.features.messenger.delete_chats

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.data.api.requests.ChatFeed
import classifieds.yalla.features.messenger.data.api.requests.DeleteChatsRequest
import classifieds.yalla.features.messenger.unread_counter.ChatUnreadCounterStorage
import storage.ChatStorage

class DeleteChatsOperations(
        private val api: APIManagerType,
        private val chatStorage: ChatStorage,
        private val unreadMessagesCounterStorage: ChatUnreadCounterStorage
) {

    suspend fun deleteChats(chatIdHolders: List<ChatIdHolder>, type: ChatType) {
        val chatFeeds = chatIdHolders.map { ChatFeed(it.feedId, it.feedType) }
        val request = DeleteChatsRequest(chatFeeds)

        api.deleteChats(request)

        deleteChatsFromDb(chatIdHolders, type)
    }

    private suspend fun deleteChatsFromDb(chatIdHolders: List<ChatIdHolder>, type: ChatType) {
        val chatsIds = chatIdHolders.map { it.threadId }
        val chats = chatStorage.chatsOf(chatsIds, type)

        var totalUnreadChat = 0
        var totalUnreadTrigger = 0
        chats.forEach {
            // feed type 2 counts towards the trigger counter
            if (it.chatIdHolder.feedType == 2) {
                totalUnreadTrigger += it.unread
            } else {
                totalUnreadChat += it.unread
            }
        }

        unreadMessagesCounterStorage.decreaseUnreadChatCount(totalUnreadChat)
        unreadMessagesCounterStorage.decreaseUnreadTriggerCount(totalUnreadTrigger)

        chatStorage.removeChats(chats, type)
    }

}
