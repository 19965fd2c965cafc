/*
 * Lets DataStore read and write a CountryList protobuf message as raw bytes. Bad bytes are
 * reported as a DataStore corruption error.
 */
package classifieds.yalla.features.location

import analytics.events.CountryList
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object LocationProtoSerializer : Serializer<CountryList> {
    /**
     * DataStore returns this empty instance when nothing has been stored yet.
     */
    override val defaultValue: CountryList = CountryList.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): CountryList {
        return try {
            CountryList.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // DataStore handles CorruptionException as stored data that cannot be read, unlike
            // other IO failures.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: CountryList,
        output: OutputStream,
    ) = t.writeTo(output)
}
