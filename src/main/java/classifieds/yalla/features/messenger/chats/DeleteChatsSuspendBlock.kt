/*
 * Suspend block that deletes the given chats through the machine's deleteChatsOperations. The chat
 * type comes from getChatFilter() when the block runs, not when it is built.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import kotlinx.coroutines.CoroutineScope

internal class DeleteChatsSuspendBlock(
    private val machine: ChatsStateMachine,
    private val chatsToDelete: List<ChatIdHolder>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        machine.deleteChatsOperations.deleteChats(chatsToDelete, machine.getChatFilter().chatType)
    }
}
