/*
 * Reads and writes DedicatedUrlModel as a JSON object with the single key "path", using Moshi's
 * String adapter for the value. fromJson accepts the keys in any order, skips unknown ones, and
 * needs "path" to be present and non-null. toJson refuses a null model.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DedicatedUrlModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DedicatedUrlModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "path")

    override fun fromJson(reader: JsonReader): DedicatedUrlModel {
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once through unexpectedNull, naming the field,
                // instead of waiting for the missing-property check after the loop.
                0 ->
                    path = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("path",
                            "path", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DedicatedUrlModel(
                path = path ?: throw JsonExceptions.missingProperty("path", "path", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DedicatedUrlModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    /**
     * The capacity 39 matches the output: 21 for "GeneratedJsonAdapter(", 17 for
     * "DedicatedUrlModel" and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DedicatedUrlModel").append(')')
    }
}
