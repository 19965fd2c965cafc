/*
 * Tells DataStore how to turn the stored TemplateMessages protobuf into bytes and back, giving the
 * empty default instance when nothing is stored yet.
 */
package classifieds.yalla.features.messenger.data.db

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import classifieds.yalla.TemplateMessages
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

internal object TemplateMessagesSerializer : Serializer<TemplateMessages> {
    override val defaultValue: TemplateMessages = TemplateMessages.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): TemplateMessages {
        try {
            return TemplateMessages.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: TemplateMessages, output: OutputStream) = t.writeTo(output)
}
