/*
 * Serializes the FormBlobList protobuf for a Jetpack DataStore. readFrom parses the stored bytes
 * and writeTo writes the message back out. Empty storage yields the default instance, and
 * unreadable bytes surface as CorruptionException, which DataStore treats as a corruption signal.
 */
package classifieds.yalla.features.modals

import analytics.events.FormBlobList
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ModalProtoSerializer : Serializer<FormBlobList> {

    /**
     * DataStore uses this when nothing has been stored yet.
     */
    override val defaultValue: FormBlobList
        get() = FormBlobList.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): FormBlobList {
        try {
            return FormBlobList.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse failure as CorruptionException lets DataStore route it to a
            // corruption handler, if one is configured, instead of failing with a raw protobuf
            // error.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    /**
     * The message is written straight to the stream DataStore provides.
     */
    override suspend fun writeTo(t: FormBlobList, output: OutputStream) = t.writeTo(output)
}
