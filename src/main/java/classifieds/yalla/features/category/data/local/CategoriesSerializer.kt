/*
 * Tells DataStore how to turn the stored bytes into a CategoryListResponse and back, using the
 * default instance when no file exists yet.
 */
package classifieds.yalla.features.category.data.local

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import analytics.events.CategoryListResponse

object CategoriesSerializer : Serializer<CategoryListResponse> {

    override val defaultValue: CategoryListResponse =
        CategoryListResponse.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): CategoryListResponse {
        try {
            return CategoryListResponse.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException lets the ReplaceFileCorruptionHandler set in
            // categoriesDataStore replace the file with an empty message instead of failing every
            // read.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: CategoryListResponse,
        output: OutputStream
    ) = t.writeTo(output)
}
