/*
 * Tells Jetpack DataStore how to store a TranslationsMessage as protobuf bytes: DataStore calls
 * readFrom when loading the file and writeTo when saving an update.
 */
package classifieds.yalla.translations.data.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object TranslationsSerializer : Serializer<TranslationsMessage> {
    /**
     * DataStore returns this when no file exists yet.
     */
    override val defaultValue: TranslationsMessage = TranslationsMessage.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): TranslationsMessage =
        try {
            TranslationsMessage.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // A CorruptionException lets DataStore pass the failure to a configured corruption
            // handler.
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(t: TranslationsMessage, output: OutputStream) = t.writeTo(output)

}
