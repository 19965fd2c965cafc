/*
 * Decides how each chat list item is drawn. getItemViewType turns an item into an integer view
 * type, and createRenderer builds the holder for that integer, passing in the image loader, feed
 * data, listeners and localized resources given to the constructor. The two methods must stay in
 * step: an integer returned by one but not known to the other makes createRenderer throw.
 */
package classifieds.yalla.features.messenger.messages

import ad.renderer.FeedUiDataHolder
import app.messages.holders.DeletedMessageViewHolder
import app.messages.holders.ImageMessageViewHolder
import app.messages.holders.MessageErrorViewHolder
import app.messages.holders.OwnMessageHolder
import app.messages.holders.SellerMessageHolder
import app.messages.holders.SystemMessageHolder
import app.messages.holders.TypingHolder
import app.messages.holders.UserResponseHolder
import app.messenger.typing.FooterContent
import app.payload.DateHeaderContent
import app.payload.ItemInfo
import app.renderer.Renderer
import app.renderer.RendererBuilder
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.GlideController
import common.model.Identifiable

class MessagesAdapter(
    private val glideProvider: GlideController,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val messageActionDelegate: MessageListener,
    private val actionButtonListener: SellerMessageHolder.ActionListener,
    private val resStorage: LocalizedResources
) : RendererBuilder<Identifiable>() {

    /**
     * SELLER_MESSAGE and BUYER_MESSAGE both get a SellerMessageHolder with the action button
     * listener, while the image, own-message and error holders share the message action delegate.
     */
    override fun createRenderer(viewType: Int): Renderer<*> {
        return when (viewType) {
            SYSTEM_MESSAGE -> SystemMessageHolder()
            USER_RESPONSE -> UserResponseHolder()
            WRITING_NOTIFICATION -> TypingHolder()
            IMAGE_MESSAGE -> ImageMessageViewHolder(glideProvider, feedUiDataHolder, messageActionDelegate, resStorage)
            SELLER_MESSAGE, BUYER_MESSAGE -> SellerMessageHolder(actionButtonListener)
            MY_MESSAGE -> OwnMessageHolder(messageActionDelegate)
            MESSAGE_ERROR -> MessageErrorViewHolder(messageActionDelegate, resStorage)
            DELETED_MESSAGE -> DeletedMessageViewHolder(resStorage)
            else -> throw IllegalArgumentException("Unsupported view type $viewType")
        }
    }

    override fun getItemViewType(content: Identifiable): Int {
        // Chooses by runtime type only; an item that is not a MessageVM, DateHeaderContent,
        // FooterContent or ItemInfo throws.
        return when (content) {
            is MessageVM -> when {
                // Branches are tried in order, so a deleted message is always DELETED_MESSAGE even
                // if it has media, and media is checked before ownership. A type 3 message with
                // one media item is IMAGE_MESSAGE. With no media and isMyMessage true it is
                // MY_MESSAGE, and with isMyMessage false it is BUYER_MESSAGE. A kind 2 message
                // with media is IMAGE_MESSAGE whatever its type, and any other type falls to
                // SYSTEM_MESSAGE.
                content.isDeleted -> DELETED_MESSAGE
                (content.type == 1 || content.type == 3 || content.kind == 2) && content.medias.isNotEmpty() -> IMAGE_MESSAGE
                (content.type == 1 || content.type == 3 || content.type == 21 || content.type == 5) && content.isMyMessage -> MY_MESSAGE
                (content.type == 1 || content.type == 3 || content.type == 21 || content.type == 5) && !content.isMyMessage -> BUYER_MESSAGE
                else -> SYSTEM_MESSAGE
            }
            is DateHeaderContent -> MESSAGE_ERROR
            is FooterContent -> WRITING_NOTIFICATION
            is ItemInfo -> USER_RESPONSE
            else -> throw IllegalArgumentException("Unsupported view type $content")
        }
    }

    /**
     * All view type values differ, which both when blocks rely on; only the first four are visible
     * outside the adapter.
     */
    companion object {
        const val MESSAGE_ERROR = 90
        const val IMAGE_MESSAGE = 91
        const val WRITING_NOTIFICATION = 96
        const val USER_RESPONSE = 97

        private const val MY_MESSAGE = 9
        private const val BUYER_MESSAGE = 10
        private const val SYSTEM_MESSAGE = 13
        private const val DELETED_MESSAGE = 5
        private const val SELLER_MESSAGE = 291
    }

}
