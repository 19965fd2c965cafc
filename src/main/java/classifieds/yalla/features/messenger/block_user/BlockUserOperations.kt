/*
 * Blocks and unblocks messenger users, sending each change either to the API or to the local
 * BlockedUsersDataStore depending on userStorage.loadTop(). The chat variants apply the change,
 * write the inverse of the ChatVM's blocked flag into chatStorage, then ask the dispatcher to
 * reload every chats screen. Ids kept locally can later be uploaded together by sendBlockedUsers.
 */
package classifieds.yalla.features.messenger.block_user

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.data.api.requests.BlockUserRequest
import classifieds.yalla.features.messenger.data.api.requests.UnblockUserRequest
import classifieds.yalla.features.messenger.shared.MessengerEventsDispatcher
import classifieds.yalla.features.profile.UserStorage
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import storage.ChatStorage

class BlockUserOperations(private val api: APIManagerType,
                          private val chatStorage: ChatStorage,
                          private val messengerEventsDispatcher: MessengerEventsDispatcher,
                          private val coroutineDispatchers: CoroutineDispatchers,
                          private val userStorage: UserStorage,
                          private val blockedUsersDataStore: BlockedUsersDataStore) {

    /**
     * When loadTop() is false the id is only stored locally until sendBlockedUsers uploads it.
     */
    suspend fun blockUser(userId: Long) {
    if (userStorage.loadTop())
        api.blockUser(BlockUserRequest(userId))
    else
        blockedUsersDataStore.save(userId)
    }

    suspend fun blockUserFromChat(vm: ChatVM) {
        blockUser(vm.opponentId)
        chatStorage.setBlocked(vm, !vm.isBlocked)
        messengerEventsDispatcher.sendEventsToReloadAllChatsScreen()
    }

    /**
     * Runs on the io dispatcher and reads from the same source that blocking writes to.
     */
    suspend fun getUserBlackList() = withContext(coroutineDispatchers.io()) {
        if (userStorage.loadTop())
            api.userBlockedList()
        else blockedUsersDataStore.getUserIds()
    }

    suspend fun sendBlockedUsers() {
        val list = blockedUsersDataStore.getUserIds()
        // The store is cleared only after the API call returns, so if that call throws, the ids
        // remain for a later attempt.
        if (userStorage.loadTop() && list.isNotEmpty()) {
            api.blockUser(BlockUserRequest(userIds = list))
            blockedUsersDataStore.clear()
        }
    }

    suspend fun unblockUser(userId: Long) {
        if (userStorage.loadTop())
            api.unblockUser(UnblockUserRequest(userId))
        else blockedUsersDataStore.delete(userId)
    }

    suspend fun unblockUserFromChat(vm: ChatVM) {
        unblockUser(vm.opponentId)
        chatStorage.setBlocked(vm, !vm.isBlocked)
        messengerEventsDispatcher.sendEventsToReloadAllChatsScreen()
    }
}
