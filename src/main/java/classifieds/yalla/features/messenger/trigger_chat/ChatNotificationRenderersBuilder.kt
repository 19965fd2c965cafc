/*
 * Builds Epoxy models for the trigger-chat list. Each ChatVM becomes a ChatNotificationRenderModel
 * keyed by its id and wired to the shared listener. Other Identifiable items, and a null list,
 * produce no models.
 */
package classifieds.yalla.features.messenger.trigger_chat

import classifieds.yalla.features.messenger.chats.ChatListener
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import com.airbnb.epoxy.TypedEpoxyController
import common.model.Identifiable

class ChatNotificationRenderersBuilder(private val listener: ChatListener) :
    TypedEpoxyController<List<Identifiable>>() {
    override fun buildModels(items: List<Identifiable>?) {
        items?.forEach {
            if (it is ChatVM) {
                ChatNotificationRenderModel()
                    .id(it.id())
                    .setContent2(it)
                    .setListener2(listener)
                    .addTo(this)
            }
        }
    }
}
