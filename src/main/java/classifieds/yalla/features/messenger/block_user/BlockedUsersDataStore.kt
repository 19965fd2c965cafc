/*
 * Keeps the ids of blocked users in a protobuf-backed DataStore file and offers suspend calls to
 * read, add, remove and clear them. Reads go through a lazily built flow that turns IO failures
 * into an empty list and take only the first snapshot it emits. Each write runs as one updateData
 * transformation of the currently stored message, so changes build on the latest saved list. A
 * corrupt file is replaced with an empty message.
 */
package classifieds.yalla.features.messenger.block_user

import analytics.events.BlockedUsers
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import android.content.Context
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BlockedUsersDataStore(context: Context) {

    private val Context.internalDataStore: DataStore<BlockedUsers> by dataStore(
        fileName = "blocked_users.pb",
        serializer = BlockedUsersSerializer,
        corruptionHandler = ReplaceFileCorruptionHandler { BlockedUsers.newBuilder().build() }
    )

    private val dataStore: DataStore<BlockedUsers> by lazy { context.internalDataStore }

    // A read failure is treated as an empty list of blocked users.
    private val dataFlow: Flow<BlockedUsers> by lazy {
        dataStore.data.catch {
            if(it is IOException){
                emit(BlockedUsers.getDefaultInstance())
            }else{
                throw  it
            }
        }
    }

    private fun createEntity(id: Long): BlockedUsers.Entity{
        return BlockedUsers.Entity.newBuilder().setUserId(id).build()
    }

    private fun extractUserIds(result: BlockedUsers):List<Long>{
        return result.entitiesList.map { it.userId }
    }

    suspend fun getUserIds():List<Long>{
        // Returns a one-time snapshot, so later saves or deletes are not reflected in a list
        // already returned.
        return dataFlow.map(::extractUserIds).first()
    }

    /**
     * Appends without checking for an existing entry, so saving id 7 twice stores it twice; delete
     * then drops both copies because its filter removes every match.
     */
    suspend fun save(userId: Long){
        dataStore.updateData {
            val entity = createEntity(userId)
            val newProto = it.toBuilder() as BlockedUsers.Builder
            newProto.addEntities(entity).build()
        }
    }

    suspend fun delete(userId: Long){
        dataStore.updateData {
            val oldList = it.entitiesList
            val newList = oldList.filter { it.userId != userId }
            val builder = it.toBuilder() as BlockedUsers.Builder
            return@updateData builder.clearEntities().addAllEntities(newList).build()
        }
    }

    suspend fun clear(){
        dataStore.updateData {
            val builder = it.toBuilder() as BlockedUsers.Builder
            return@updateData builder.clearEntities().build()
        }
    }


}
