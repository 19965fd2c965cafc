/*
 * Reads and writes WorkDaysItemRequest as a JSON object with from, to and day keys. fromJson looks
 * up each key's index in options, hands the value to the string or int adapter, and skips unknown
 * keys. It builds the object only after the closing brace, and only once all three fields have
 * been seen. toJson writes the three keys in a fixed order and rejects a null value.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkDaysItemRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkDaysItemRequest>() {
    /**
     * The key indexes drive the when branches in fromJson: from is 0, to is 1, day is 2, and any
     * other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "day")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "from")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "day")

    override fun fromJson(reader: JsonReader): WorkDaysItemRequest {
        var from: String? = null
        var to: String? = null
        var day: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its last value wins. An explicit JSON null throws rather
            // than clearing the field.
            when (reader.selectName(options)) {
                0 -> from = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("from",
                        "from", reader)
                1 -> to = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("to", "to",
                        reader)
                2 -> day = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("day", "day",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws a missing-property error. For
        // example, an object with only from and to fails on day.
        return WorkDaysItemRequest(
                from = from ?: throw JsonExceptions.missingProperty("from", "from", reader),
                to = to ?: throw JsonExceptions.missingProperty("to", "to", reader),
                day = day ?: throw JsonExceptions.missingProperty("day", "day", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WorkDaysItemRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.name("day")
        intAdapter.toJson(writer, value_.day)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("WorkDaysItemRequest").append(')')
    }
}
