/*
 * Reports a sent text message to chatAnalytics, with screen, ad and user status taken from the
 * state and the chat.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.model3.UserStatus

/**
 * This differs from sendCommandMsgClick only in taking silent from the action instead of fixing it
 * to false. Notifications force withoutSpecialMessages to false, and a chat without an ad yields
 * null ad fields.
 */
private suspend fun sendMsgClick(
    chatSMIO: ChatStateMachine,
    currentState: MessagesState,
    section: String,
    action: MessagesAction.TextSentWithFlag,
    isNotification: Boolean,
    chat: ChatVM,
) = chatSMIO.chatAnalytics.call(
    screenName = currentState.screenName,
    section = section,
    silent = action.silent,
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
