package classifieds.yalla.data.storage

import analytics.events.EventBatch2
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ProtoDataStoreSerializer : Serializer<EventBatch2> {

    /**
     * Empty batch used when no file has been written yet.
     */
    override val defaultValue: EventBatch2 = EventBatch2.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): EventBatch2 {
        try {
            return EventBatch2.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrown as CorruptionException so DataStore treats an unparsable file as corrupt
            // rather than as an ordinary read error.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: EventBatch2, output: OutputStream) = t.writeTo(output)

}
