/*
 * Turns fixed sets of string resources into template message view models, with one list for the
 * buyer side and one for the seller side. The strings are read from the resource storage on every
 * call rather than cached, so each call builds a new list from the storage's current values.
 */
package chat.templates

import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import classifieds.yalla.translations.data.local.ResourceStorage
import app.resources4.StringResources

class ChatTemplateProvider(
    private val resStorage: ResourceStorage
) {

    /**
     * Reads seven buyer keys in key order. Each string becomes a MESSAGE item with the third
     * argument false, so all items in the list are built the same way.
     */
    fun buyerMessages(): List<TemplateMessageVM> {
        return listOf(
            resStorage.getString(StringResources.chat_buyer_message_1),
            resStorage.getString(StringResources.chat_buyer_message_2),
            resStorage.getString(StringResources.chat_buyer_message_3),
            resStorage.getString(StringResources.chat_buyer_message_4),
            resStorage.getString(StringResources.chat_buyer_message_5),
            resStorage.getString(StringResources.chat_buyer_message_6),
            resStorage.getString(StringResources.chat_buyer_message_7)
        ).map { message ->
            TemplateMessageVM(message, TemplateMessageVM.ViewType.MESSAGE, false)
        }
    }

    /**
     * Applies the same mapping as buyerMessages to five seller keys. Because the mapping is
     * written out in both methods, a change to how items are built has to be made in each.
     */
    fun sellerMessages(): List<TemplateMessageVM> =
        listOf(
            resStorage.getString(StringResources.chat_seller_message_1),
            resStorage.getString(StringResources.chat_seller_message_2),
            resStorage.getString(StringResources.chat_seller_message_3),
            resStorage.getString(StringResources.chat_seller_message_4),
            resStorage.getString(StringResources.chat_seller_message_5)
        ).map { message ->
            TemplateMessageVM(message, TemplateMessageVM.ViewType.MESSAGE, false)
        }
}
