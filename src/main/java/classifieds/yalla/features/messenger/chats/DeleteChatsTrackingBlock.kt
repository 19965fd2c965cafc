/*
 * Suspend block that reports one chat to chatAndContactAnalytics.trackChatList, using the feed
 * type, ad category and ad id of a ChatIdHolder.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import kotlinx.coroutines.CoroutineScope

internal class DeleteChatsTrackingBlock(
    private val machine: ChatsStateMachine,
    private val holder: ChatIdHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // needOpen stays false, whereas NavigateToMessagesTrackingBlock passes true.
        machine.chatAndContactAnalytics.trackChatList(
            needOpen = false,
            kind = holder.feedType,
            category = holder.adCategoryId,
            itemId = holder.adId,
        )
    }
}
