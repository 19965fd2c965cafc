/*
 * Reports a command-message click to chatAnalytics, describing the screen, the chat's ad and the
 * other user's online status.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.model3.UserStatus

/**
 * silent is always false here. For notifications withoutSpecialMessages is forced to false;
 * otherwise the state's flag is copied. Ad id and category stay null when the chat has no ad.
 */
private suspend fun sendCommandMsgClick(
    chatSMIO: ChatStateMachine,
    currentState: MessagesState,
    section: String,
    isNotification: Boolean,
    chat: ChatVM,
) = chatSMIO.chatAnalytics.call(
    screenName = currentState.screenName,
    section = section,
    silent = false,
    withoutSpecialMessages = if (isNotification) false else currentState.isWithoutSpecialMessages,
    adsOpt = AnalyticsOptFields(
        adId = chat.chatAd?.id,
        adCatId = chat.chatAd?.categoryId?.id,
    ),
    status = UserStatus(
        userId = chat.userFromId,
        online = chat.online,
        lastVisit = chat.lastVisit
    ),
    messenger = true,
)
