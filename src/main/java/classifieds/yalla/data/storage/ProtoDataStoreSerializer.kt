/*
 * Converts PriorityEventBatch protobuf messages to and from the byte streams a Jetpack DataStore
 * persists. Reads parse the whole stream, writes emit the message's protobuf encoding, and the
 * empty default instance stands in when nothing is stored.
 */
package classifieds.yalla.data.storage

import analytics.events.PriorityEventBatch
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ProtoDataStoreSerializer : Serializer<PriorityEventBatch> {

    override val defaultValue: PriorityEventBatch = PriorityEventBatch.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): PriorityEventBatch {
        try {
            return PriorityEventBatch.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Only protobuf parse errors are wrapped as DataStore's CorruptionException; other
            // stream errors propagate unchanged.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: PriorityEventBatch, output: OutputStream) = t.writeTo(output)

}
