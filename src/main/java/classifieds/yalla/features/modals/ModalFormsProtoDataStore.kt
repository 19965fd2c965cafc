/*
 * Persists cached modal forms in a proto DataStore file, storing each form as serialized bytes
 * with a save time. The store and its read flow are both created lazily on first use. Reads take a
 * single snapshot, while saves replace the whole stored list.
 */
package classifieds.yalla.features.modals

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import app.blocks.ModalCacheNode
import app.cache.CacheSerializer
import classifieds.yalla.features.modals.models.entity.ModalEntity
import com.google.protobuf.ByteString
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import analytics.events.FormBlobList

class ModalFormsProtoDataStore(context: Context) {

    private val Context.internalDataStore by dataStore(
        fileName = "modal_forms.pb",
        serializer = ModalProtoSerializer,
        corruptionHandler = ReplaceFileCorruptionHandler {
            // A corrupt file is replaced by an empty list instead of raising an error.
            FormBlobList.newBuilder().build()
        }
    )

    private val serializer = CacheSerializer()

    /**
     * Deferred, so the Context delegate is first touched by the first read or write.
     */
    private val lazyDataStore = lazy { context.internalDataStore }
    private fun getDataStore() = lazyDataStore.value

    // Read errors fall back to an empty list instead of failing the flow.
    private val lazyFlow = lazy {
        getDataStore().data.catch {
            if (it is IOException) {
                emit(FormBlobList.getDefaultInstance())
            } else {
                throw it
            }
        }
    }
    private fun getFlow() = lazyFlow.value

    private val ModalCacheNode.asProto: FormBlobList.FormBlob
        get() = FormBlobList.FormBlob.newBuilder()
            .setSaveTime(System.currentTimeMillis())
            .setFormAsBlob(ByteString.copyFrom(serializer.toBytes(entity)))
            .build()

    private val FormBlobList.asLitModal: List<ModalCacheNode>
        get() = entitiesList.mapNotNull { modal ->
            val bytes = modal.formAsBlob.toByteArray()
            // A blob that deserializes to null is dropped by mapNotNull and never reaches callers.
            val entity = serializer.fromBytes(bytes) as ModalEntity?
            entity?.let { ModalCacheNode(it, modal.saveTime) }
        }

    suspend fun getModalForms(): List<ModalCacheNode> {
        // Only the first emitted snapshot is returned; after an IOException that snapshot is the
        // empty default list.
        return getFlow().map {
            (it.asLitModal)
        }.first()
    }

    suspend fun save(items: List<ModalCacheNode>) {
        getDataStore().updateData {
            val protoList = items.map { modal -> modal.asProto }
            // Clearing first makes the stored list exactly equal to items, so an empty input
            // empties the store.
            it.toBuilder()
                .clearEntities()
                .addAllEntities(protoList)
                .build()
        }
    }

}
