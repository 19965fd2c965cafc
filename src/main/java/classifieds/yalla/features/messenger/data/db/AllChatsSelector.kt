/*
 * Returns every chat in the given map as a list, following the map's own iteration order.
 */
package classifieds.yalla.features.messenger.data.db

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM

object AllChatsSelector : (Map<String, ChatVM>) -> List<ChatVM> {
    override fun invoke(chats: Map<String, ChatVM>): List<ChatVM> {
        return chats.values.toList()
    }
}
