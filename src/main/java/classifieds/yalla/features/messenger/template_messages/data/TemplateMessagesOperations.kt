/*
 * Builds the quick-reply chat template lists shown to buyers and sellers, and saves or deletes the
 * user's own templates. Each list getter reads the featured user id once, then maps the store's
 * flow so that every emission yields a fresh list. In that list the user's saved templates come
 * before the built-in defaults, with an optional action item placed first. Saves and deletes run
 * on the IO dispatcher.
 */
package classifieds.yalla.features.messenger.template_messages.data

import app.resources4.StringResources
import chat.templates.ChatTemplateProvider
import classifieds.yalla.features.messenger.data.db.TemplateMessagesProtoDataStore
import classifieds.yalla.features.messenger.data.db.TemplateType
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import classifieds.yalla.features.profile.UserStorage
import dispatchers.CoroutineDispatchers
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class TemplateMessagesOperations(
    private val defaultMessageTemplateStorage: ChatTemplateProvider,
    private val messageStorage: TemplateMessagesProtoDataStore,
    private val userStorage: UserStorage,
    private val resStorage: LocalizedResources,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    private suspend fun getSellerMessages(): Flow<Collection<TemplateMessageVM>> {
        // The user id is read once, when the flow is built, so if the featured user changes later
        // this flow still queries the old id.
        val userId = userStorage.loadFeatured()
        return messageStorage.getTemplateMessages(userId, TemplateType.SELLER).map { sellerFlow ->
            ArrayList<TemplateMessageVM>().also {
                it.addAll(sellerFlow)
                it.addAll(defaultMessageTemplateStorage.sellerMessages())
            }
        }
    }

    suspend fun deleteTemplateMessage(messageId: Long) {
        withContext(coroutineDispatchers.io()) {
            messageStorage.delete(messageId)
        }
    }

    suspend fun getBuyerMessages(addSendCV: Boolean): Flow<List<TemplateMessageVM>> {
        val userId = userStorage.loadFeatured()
        return messageStorage.getTemplateMessages(userId, TemplateType.BUYER).map { customMessagesList ->
            ArrayList<TemplateMessageVM>().also {
                it.addAll(customMessagesList)
                it.addAll(defaultMessageTemplateStorage.buyerMessages())
                if (addSendCV) {
                    // Inserting at index 0 puts the empty-text SEND_CV action row ahead of the
                    // custom templates.
                    it.add(0, TemplateMessageVM("", TemplateMessageVM.ViewType.SEND_CV))
                }
            }
        }
    }

    /**
     * Returns only the stored templates, with no defaults or action rows.
     */
    suspend fun getCustomMessagesAsList(isSeller: Boolean): Flow<List<TemplateMessageVM>> {
        return messageStorage.getTemplateMessages(userStorage.loadFeatured(), if (isSeller) TemplateType.SELLER else TemplateType.BUYER)
    }

    suspend fun getMessagesAsList(isSeller: Boolean, addSendCV: Boolean): Flow<Collection<TemplateMessageVM>> {
        if (!isSeller) {
            return getBuyerMessages(addSendCV)
        }
        // Only the seller path gets a leading ADD row, so a seller list with one custom and two
        // default templates has four items.
        return getSellerMessages().map {
            it.toMutableList().also{
                it.add(0, TemplateMessageVM("", TemplateMessageVM.ViewType.ADD))
            }
        }
    }

    suspend fun saveTemplateMessage(message: String, templateType: TemplateType, tag: String? = null, messageId: Long = 0) {
        withContext(coroutineDispatchers.io()) {
            // With no tag given, the default tag label is joined by "_" to a random UUID hash
            // code.
            val tagToSave = tag
                ?: resStorage.getString(StringResources.chat_manage_template_tag_default) + "_" + RandomUtils.randomUuidHashCode()
            val id = RandomUtils.randomUuidHashCode()
            val userId = userStorage.loadFeatured()

            // A zero id means a new message, which gets a generated id
            val messageIdToSave = if (messageId != 0L) messageId else id
            messageStorage.save(tagToSave, message, templateType, userId, messageIdToSave )
        }
    }
}
