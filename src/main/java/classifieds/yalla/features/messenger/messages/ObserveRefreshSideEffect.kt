/*
 * Asks the messages operations for a one-time refresh load of this chat's messages, using the
 * state machine's chat type.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM

suspend fun ChatStateMachine.observeRefreshSideEffect(chat: ChatVM) =
        messagesOperations.requestMessagesForRefreshOnce(chatType, chat)
