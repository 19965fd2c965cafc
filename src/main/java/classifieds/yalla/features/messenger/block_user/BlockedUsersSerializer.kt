/*
 * Converts BlockedUsers messages to and from the protobuf wire format for DataStore, which falls
 * back to the default instance when no file exists yet.
 */
package classifieds.yalla.features.messenger.block_user

import analytics.events.BlockedUsers
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object BlockedUsersSerializer : Serializer<BlockedUsers> {
    override val defaultValue: BlockedUsers = BlockedUsers.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): BlockedUsers {
        try {
            return BlockedUsers.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException lets the DataStore's ReplaceFileCorruptionHandler
            // swap in an empty message.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: BlockedUsers,
        output: OutputStream
    ) = t.writeTo(output)
}
