/*
 * Tells DataStore how to store an EventBatch: an empty batch by default, protobuf parsing on read,
 * and protobuf encoding on write.
 */
package classifieds.yalla.data.storage

import analytics.events.EventBatch
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object AnalyticsInternalPriorityEventsSerializer : Serializer<EventBatch> {

    override val defaultValue: EventBatch = EventBatch.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): EventBatch {
        try {
            return EventBatch.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Turning a parse failure into CorruptionException lets a DataStore corruption handler
            // recover. Other IO errors are passed through unchanged.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: EventBatch, output: OutputStream) = t.writeTo(output)

}
