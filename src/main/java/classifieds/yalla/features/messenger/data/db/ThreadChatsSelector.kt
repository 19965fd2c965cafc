/*
 * Ignores the map passed to invoke and returns the chat cached under threadId as a one-item list,
 * or an empty list when it is absent.
 */
package classifieds.yalla.features.messenger.data.db

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM

class ThreadChatsSelector(
    private val cache: LinkedHashMap<String, ChatVM>,
    private val threadId: String
) : (Map<String, ChatVM>) -> List<ChatVM> {
    override fun invoke(chats: Map<String, ChatVM>): List<ChatVM> {
        return cache[threadId]?.let { listOf(it) } ?: emptyList()
    }
}
