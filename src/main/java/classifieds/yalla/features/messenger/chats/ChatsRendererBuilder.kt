/*
 * Builds the chat list's Epoxy models from Identifiable items and picks each chat's row layout by
 * its feed type. Every row gets the same ChatListener. Items that are not ChatVM produce no row.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import com.airbnb.epoxy.TypedEpoxyController
import common.model.Identifiable
import app.chat.renderers.ChatRenderModel
import app.chat.renderers.ChatUserToUserRenderModel

class ChatsRendererBuilder(
    private val listener: ChatListener
) : TypedEpoxyController<List<Identifiable>>() {

    override fun buildModels(data: List<Identifiable>?) {
        data?.forEach { item ->
            when (item) {
                is ChatVM -> {
                    // feed type 3 is rendered with the user-to-user chat model
                    when (item.chatIdHolder.feedType) {
                        // Any feedType other than 3, such as 0 or 1, falls through to the plain
                        // ChatRenderModel. Both branches take the same item id and listener.
                        3 -> ChatUserToUserRenderModel()
                            .id(item.id())
                            .setContent2(item)
                            .setListener2(listener)
                            .addTo(this)
                        else -> ChatRenderModel()
                            .id(item.id())
                            .setContent2(item)
                            .setListener2(listener)
                            .addTo(this)
                    }
                }
            }
        }
    }
}
