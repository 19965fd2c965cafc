/*
 * Converts IdBody to and from a one-key JSON object of the form {"id": ...}. fromJson scans every
 * key, keeps the last "id" string it sees, and skips any other key. It throws if "id" was absent
 * or null. toJson rejects a null IdBody and writes the single key.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IdBodyJsonAdapter(moshi: Moshi) : JsonAdapter<IdBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "id")

    override fun fromJson(reader: JsonReader): IdBody {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so an object such as {"other": 1} is fully consumed
        // before the missing-property error is raised.
        return IdBody(id = id ?: throw JsonExceptions.missingProperty("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, value: IdBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("IdBody").append(')')
    }
}
