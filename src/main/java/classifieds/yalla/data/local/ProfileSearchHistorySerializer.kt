/*
 * Lets DataStore read and write the FilterList proto, with an empty list as the default value.
 */
package classifieds.yalla.data.local

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import analytics.events.FilterList
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ProfileSearchHistorySerializer : Serializer<FilterList> {

    override val defaultValue: FilterList = FilterList.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): FilterList = try {
        FilterList.parseFrom(input)
    } catch (@Suppress("BlockingMethodInNonBlockingContext") exception: InvalidProtocolBufferException) {
        // Wrapping parse failures this way triggers the store's corruption handler, which resets
        // the file.
        throw CorruptionException("Cannot read proto.", exception)
    }

    override suspend fun writeTo(t: FilterList, output: OutputStream) {
        t.writeTo(output)
    }
}
