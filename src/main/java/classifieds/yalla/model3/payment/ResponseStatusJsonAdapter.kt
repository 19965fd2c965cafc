/*
 * Converts ResponseStatus to and from a one-key JSON object. On input it ignores every other key
 * and requires status to be present and non-null.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResponseStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")
    private val statusAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, kotlin.collections.emptySet(), "status")

    override fun fromJson(reader: JsonReader): ResponseStatus {
        var status: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated status key keeps the last value read.
                0 -> status = statusAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status", "status", reader)
                -1 -> {
                    // skipName and skipValue together consume an unknown pair, leaving the reader
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseStatus(
            status = status ?: throw JsonExceptions.missingProperty("status", "status", reader)
        )
    }

    /**
     * Writes exactly one key, so the output is an object such as {"status":true}.
     */
    override fun toJson(writer: JsonWriter, value_: ResponseStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 is 21 prefix characters plus 14 for ResponseStatus plus 1 for the
        // parenthesis.
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("ResponseStatus").append(')').toString()
    }
}
