/*
 * Converts NPSBody to and from a JSON object with the keys score, comment and user_id. Reading
 * puts each known key into a local nullable variable and skips unknown keys. The object is built
 * only after the whole JSON object has been consumed, so a missing required key is reported at the
 * end. Writing emits all three keys in a fixed order, using the per-type adapters taken from the
 * Moshi instance at construction.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class NPSBodyJsonAdapter(moshi: Moshi) : JsonAdapter<NPSBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("score", "comment",
            "user_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "score")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "comment")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "userId")

    override fun fromJson(reader: JsonReader): NPSBody {
        var score: Int? = null
        var comment: String? = null
        var userId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns the key's index in options, or -1 when the key is unknown,
                // and a repeated key overwrites the earlier value. An explicit null for score
                // fails here, while an absent score fails only after the loop.
                0 -> score = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("score", "score", reader)
                1 -> comment = stringAdapter.fromJson(reader)
                2 -> userId = longAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("userId",
                        "user_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"score":9,"user_id":42} yields NPSBody(9, null, 42), while {"score":9} throws
        // missingProperty naming userId and user_id.
        return NPSBody(
                score = score ?: throw JsonErrors.missingProperty("score", "score", reader),
                comment = comment,
                userId = userId ?: throw JsonErrors.missingProperty("userId", "user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NPSBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * The capacity 29 is the exact length of GeneratedJsonAdapter(NPSBody).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("NPSBody").append(')')
    }
}
