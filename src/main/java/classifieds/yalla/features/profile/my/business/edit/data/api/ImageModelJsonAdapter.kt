/*
 * Converts ImageModel to and from a JSON object with one required "image_url" string, and hands
 * the string itself to an adapter obtained from Moshi.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")
    public override fun fromJson(reader: JsonReader): ImageModel {
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "image_url" and -1 for any other key, so extra fields are
            // tolerated by skipping their names and values. A repeated "image_url" overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for the key fails at the read above and a missing key fails here, so every
        // returned model has a URL.
        return ImageModel(
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: ImageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ImageModel").append(')')
    }
}
