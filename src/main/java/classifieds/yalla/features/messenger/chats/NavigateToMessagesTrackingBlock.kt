/*
 * Suspend block that records the opening of a chat with chatAndContactAnalytics.trackChatList,
 * passing needOpen = true and the feed type of the clicked ChatVM.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import kotlinx.coroutines.CoroutineScope

internal class NavigateToMessagesTrackingBlock(
    private val machine: ChatsStateMachine,
    private val clickedChat: ChatVM,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Category and item id become null when the chat has no chatAd.
        machine.chatAndContactAnalytics.trackChatList(
            needOpen = true,
            kind = clickedChat.chatIdHolder.feedType,
            category = clickedChat.chatAd?.categoryId,
            itemId = clickedChat.chatAd?.id
        )
    }
}
