/*
 * Records an analytics event when an image in the chat is clicked, tagged with the chat's ad and
 * category ids.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM

suspend fun ChatStateMachine.imageClickSideEffect(currentState: MessagesLceState, chat: ChatVM) {
    chatAnalytics.trackImageClick(
        screenName = currentState.screenName,
        fromChat = true,
        fromNotification = chatVM != null,
        messageWithoutSpecialChars = currentState.isWithoutSpecialMessages,
        analyticsFields = AnalyticsOptFields(
            itemId = chat.chatAd?.id,
            categoryId = chat.chatAd?.categoryId?.id
        )
    )
}
