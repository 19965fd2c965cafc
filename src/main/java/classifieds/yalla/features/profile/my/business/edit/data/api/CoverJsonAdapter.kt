/*
 * Converts Cover to and from a JSON object whose one known key, "model", is handled by an
 * ImageModel adapter taken from the Moshi instance. fromJson ignores other names, keeps the last
 * "model" if it repeats, and throws when it is null or missing. toJson writes only that key.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cover>() {
    private val options: JsonReader.Options = JsonReader.Options.of("model")

    private val imageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java,
            emptySet(), "model")

    override fun fromJson(reader: JsonReader): Cover {
        var model: ImageModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    model = imageModelAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("model", "model", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Cover(
                model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Cover?) {
        // A null Cover is refused here. Callers that need to write null must use this adapter's
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        imageModelAdapter.toJson(writer, value.model)
        writer.endObject()
    }

    /**
     * The capacity 27 equals the length of the result: 21 for "GeneratedJsonAdapter(", 5 for
     * "Cover" and 1 for ")".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Cover").append(')')
    }
}
