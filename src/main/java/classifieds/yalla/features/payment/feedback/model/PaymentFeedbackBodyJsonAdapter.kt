/*
 * Converts PaymentFeedbackBody to and from a one-key JSON object with Moshi, skipping unknown keys
 * on read and requiring a non-null comment.
 */
package classifieds.yalla.features.payment.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentFeedbackBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentFeedbackBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "comment")

    /**
     * A comment present as JSON null throws at once, a missing comment key throws after the object
     * ends, and a repeated key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): PaymentFeedbackBody {
        var comment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
                            "comment", reader)
                }
            }
        }
        reader.endObject()
        return PaymentFeedbackBody(
            comment = comment ?: throw Util.missingProperty("comment", "comment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentFeedbackBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes exactly the comment key; a null value is refused rather than written as
        // JSON null.
        writer.beginObject()
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.endObject()
    }

    /**
     * 41 matches the length of the produced text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaymentFeedbackBody").append(')')
    }
}
