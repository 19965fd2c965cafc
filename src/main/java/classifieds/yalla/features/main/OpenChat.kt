/*
 * Derives a chat id from the ad and user ids, fetches that chat, then goes back and opens it
 * through the tab menu router.
 */
package classifieds.yalla.features.main

import classifieds.yalla.features.messenger.chats.models.ChatFilter
import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import classifieds.yalla.features.messenger.messages.ChatBundle
import classifieds.yalla.features.messenger.messages.OpenChatEvent
import kotlinx.coroutines.rx2.await

suspend fun TabMenuPresenter.openChat(
    adId: Long?,
    userFrom: Long,
    userTo: Long,
    feedType: Int
) {
    val chatId = ChatIdHolder.createChatId(adId, userFrom, userTo, feedType)
    val chatIdHolder = ChatIdHolder(adId, null, userFrom, userTo, feedType, chatId)
    setProgressVisible(false)
    // Suspends on the Rx source until the chat arrives, so back navigation runs only after a
    // successful fetch.
    val chatVM = chatOperations.getChat(chatIdHolder, ChatFilter()).await()
    appRouter.navigateBack()
    tabMenuRouter.navigateToScreen(OpenChatEvent(ChatBundle(chatVM!!)))
}
