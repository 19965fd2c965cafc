/*
 * Stores chat template messages in a Proto DataStore file and serves them as view models. Writes
 * rebuild the stored entity list inside updateData, with save first calling delete. Reads share
 * one flow that falls back to an empty set on read errors. Each call maps that flow to a filtered
 * TemplateMessageVM list.
 */
package classifieds.yalla.features.messenger.data.db

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import classifieds.yalla.TemplateMessages
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException

class TemplateMessagesProtoDataStore(context: Context) {

    /**
     * A corrupt file is replaced with an empty TemplateMessages instead of failing every read.
     */
    private val Context.internalDataStore: DataStore<TemplateMessages> by dataStore(
            fileName = "template_messages.pb",
            serializer = TemplateMessagesSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler { TemplateMessages.newBuilder().build() }
    )

    /**
     * Resolved on first use rather than at construction.
     */
    private val dataStore: DataStore<TemplateMessages> by lazy { context.internalDataStore }

    private val flow: Flow<TemplateMessages> by lazy {
        // An IOException while reading yields the empty default instance, so collectors see no
        // templates; any other exception still reaches the collector.
        dataStore.data.catch { exception ->
            when (exception) {
                is IOException -> emit(TemplateMessages.getDefaultInstance())
                else -> throw exception
            }
        }
    }

    suspend fun delete(messageId: Long) {
        // Rebuilds the list without any entry with this messageId; an unknown id leaves the
        // content unchanged.
        dataStore.updateData {
            it.toBuilder().clearEntities()
                    .addAllEntities(it.entitiesList.filterNot { e -> e.messageId == messageId }).build()
        }
    }

    fun getTemplateMessages(
            roomId: Long,
            templateType: TemplateType
    ): Flow<List<TemplateMessageVM>> = flow.map {
        // Runs again for every new snapshot, so collectors get a fresh list after each save or
        // delete.
        toViewModels(it, templateType, roomId)
    }

    suspend fun save(
            tag: String,
            message: String,
            templateType: TemplateType,
            userId: Long,
            messageId: Long
    ) {
        delete(messageId) // Removing message with the same ID
        // Appended after the removal above, so a repeated messageId replaces the earlier entry
        // instead of duplicating it.
        dataStore.updateData {
            it.toBuilder()
                    .addEntity(
                            buildEntity(tag, message, templateType, userId, messageId)
                    )
                    .build()
        }
    }

    private fun buildEntity(
            tag: String,
            message: String,
            templateType: TemplateType,
            userId: Long,
            messageId: Long
    ): TemplateMessages.TemplateMessage {
        return TemplateMessages.TemplateMessage.newBuilder()
                .setMessage(message)
                .setTag(tag)
                .setMessageId(messageId).setTemplateType(
                    when (templateType) {
                        TemplateType.BUYER -> TemplateMessages.TemplateType.BUYER
                        TemplateType.SELLER -> TemplateMessages.TemplateType.SELLER
                    }
                ).setUserId(userId).build()
    }

    private fun TemplateMessages.TemplateType.toTemplateType(): TemplateType {
        return when (this) {
            TemplateMessages.TemplateType.BUYER -> TemplateType.BUYER
            TemplateMessages.TemplateType.SELLER -> TemplateType.SELLER
            // An unrecognized stored value is read back as BUYER.
            TemplateMessages.TemplateType.UNRECOGNIZED -> TemplateType.BUYER
        }
    }

    private fun toViewModels(
            messages: TemplateMessages,
            templateType: TemplateType,
            userId: Long
    ) = messages.entitiesList.filter { it.userId == userId && it.templateType.toTemplateType() == templateType }.map {
        TemplateMessageVM(it.message, TemplateMessageVM.ViewType.MESSAGE, false, it.tag, it.messageId)
    }
}
