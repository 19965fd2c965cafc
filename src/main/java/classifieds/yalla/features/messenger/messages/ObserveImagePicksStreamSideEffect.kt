/*
 * Records one image-click analytics event per picked gallery item, with the same fields as a chat
 * image click but fromChat false.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM

suspend fun ChatStateMachine.observeImagePicksStreamSideEffect(
        images: List<GalleryItemVM>,
        currentState: MessagesLceState,
        chat: ChatVM
) {
    // The item itself is unused, so an empty list tracks nothing and three picks send three
    // identical events.
    images.forEach {
        chatAnalytics.trackImageClick(
            screenName = currentState.screenName,
            fromChat = false,
            fromNotification = chatVM != null,
            messageWithoutSpecialChars = currentState.isWithoutSpecialMessages,
            analyticsFields = AnalyticsOptFields(
                itemId = chat.chatAd?.id,
                categoryId = chat.chatAd?.categoryId?.id
            )
        )
    }
}
