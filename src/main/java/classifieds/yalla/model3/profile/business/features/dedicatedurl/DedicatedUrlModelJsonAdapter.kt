/*
 * Converts DedicatedUrlModel to and from a JSON object whose only recognised key is path, and
 * delegates the string to Moshi's String adapter. Unknown keys are skipped on read, and a null or
 * absent path makes fromJson throw.
 */
package classifieds.yalla.model3.profile.business.features.dedicatedurl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DedicatedUrlModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedUrlModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("path")

    private val pathAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "path")

    override fun toString(): String =
        buildString {
            append("GeneratedJsonAdapter(")
            append("DedicatedUrlModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DedicatedUrlModel {
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // With input {"path":"a","path":"b"} the second value wins, giving path b.
                0 -> path = pathAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                -1 -> {
                    // Both the name and the value must be skipped so the reader stays positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DedicatedUrlModel(path = path ?: throw Util.missingProperty("path", "path", reader))
    }

    override fun toJson(writer: JsonWriter, value: DedicatedUrlModel?) {
        // Writing null is refused because the adapter is not null-safe on its own.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        pathAdapter.toJson(writer, value.path)
        writer.endObject()
    }

}
