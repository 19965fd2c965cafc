/*
 * Turns the filter row's data list into Epoxy models. Sort-parameter items become sort chips wired
 * to the sort listener, and type-parameter items become type chips wired to the type listener.
 * Each model's Epoxy id comes from the item's own id. Items of any other class get no model and
 * are dropped.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.features.messenger.chats.models.ChatSortParamVM
import classifieds.yalla.features.messenger.chats.models.ChatTypeParamVM
import com.airbnb.epoxy.TypedEpoxyController
import common.model.Identifiable
import app.chat.renderers.ChatSortParamRenderModel
import app.chat.renderers.ChatSortParamRenderer
import app.chat.renderers.ChatTypeParamRenderModel
import app.chat.renderers.ChatTypeParamRenderer

class ChatsFilterRendererBuilder(
    private val chatSortParamRendererListener: ChatSortParamRenderer.ChatSortParamListener,
    private val chatTypeParamRendererListener: ChatTypeParamRenderer.ChatTypeParamListener
) : TypedEpoxyController<List<Identifiable>>() {

    /**
     * A null list builds no models and leaves the row empty.
     */
    override fun buildModels(data: List<Identifiable>?) {
        data?.forEach { item ->
            when (item) {
                is ChatSortParamVM -> ChatSortParamRenderModel(chatSortParamRendererListener)
                    .id(item.id())
                    .setContent2(item)
                    .addTo(this)
                is ChatTypeParamVM -> ChatTypeParamRenderModel(chatTypeParamRendererListener)
                    .id(item.id())
                    .setContent2(item)
                    .addTo(this)
            }
        }
    }
}
