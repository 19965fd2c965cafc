/*
 * Reads and writes ImageId as a JSON object with the keys "id" and "image_url", both required. A
 * key present with a null value fails at once with unexpectedNull. A key never seen fails with
 * missingProperty after the object is closed. Other keys are skipped along with their values.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageIdJsonAdapter(moshi: Moshi) : JsonAdapter<ImageId>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url")

    /**
     * java.lang.Long.TYPE is the primitive long class, matching the non-null Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        java.lang.Long.TYPE,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl"
    )

    /**
     * The locals are nullable only to record whether each key was seen. If a key is duplicated,
     * the last value wins.
     */
    override fun fromJson(reader: JsonReader): ImageId {
        var id: Long? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = longAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("id", "id", reader)

                1 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("imageUrl", "image_url", reader)
            }
        }
        reader.endObject()
        // Both checks run only after endObject. If both keys are missing, the id is reported
        // first.
        return ImageId(
            id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            imageUrl ?: throw JsonExceptions.missingProperty("imageUrl", "image_url", reader)
        )
    }

    /**
     * A null ImageId is refused here. Nullable fields holding an ImageId must use a nullSafe()
     * wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: ImageId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImageId)"
    }
}
