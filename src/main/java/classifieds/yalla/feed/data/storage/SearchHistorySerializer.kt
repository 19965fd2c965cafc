/*
 * Reads and writes the FilterList proto for the search history DataStore, whose default value is
 * an empty list.
 */
package classifieds.yalla.feed.data.storage

import analytics.events.FilterList
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object SearchHistorySerializer : Serializer<FilterList> {

    override val defaultValue: FilterList =
        FilterList.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): FilterList {
        try {
            return FilterList.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse error this way lets the store's ReplaceFileCorruptionHandler
            // replace the file with an empty list.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: FilterList, output: OutputStream) = t.writeTo(output)
}
