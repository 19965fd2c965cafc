/*
 * Toggles blocking for the chat's other user: an unblocked chat gets blocked, and a blocked one
 * gets unblocked.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM

suspend fun ChatStateMachine.blockUserClickSideEffect(chat: ChatVM) {
    if (!chat.isBlocked)
        blockUserOperations.blockUserFromChat(chat)
    else
        blockUserOperations.unblockUserFromChat(chat)
}
