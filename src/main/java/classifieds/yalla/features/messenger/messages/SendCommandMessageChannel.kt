/*
 * Sends a chat message whose text, type and event details come from a SendCommandMessage deep
 * link, then pushes the resulting action into the producer's channel.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.splash.link.deeplink.SendCommandMessageDeepLink
import kotlinx.coroutines.channels.ProducerScope

private suspend fun ProducerScope<MessagesAction>.sendCommandMessage(
    chatSMIO: ChatStateMachine,
    chat: ChatVM,
    link: SendCommandMessageDeepLink
) {
    // send may suspend while the channel buffer is full, so the caller waits for delivery as well
    // as for sendMessage.
    send(
        chatSMIO.sendMessageOperations.sendMessage(
            chat,
            link.messageText,
            false,
            link.messageType,
            link.eventDetails
        )
    )
}
