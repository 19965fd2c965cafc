/*
 * Converts PaymentWebInfoResponse to and from a JSON object with one required "id" field,
 * delegating the value to Moshi's int adapter. fromJson walks every name in the object, matching
 * "id" through the precompiled options and discarding all others.
 */
package classifieds.yalla.features.payment.web

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentWebInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentWebInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PaymentWebInfoResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentWebInfoResponse {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "id", its index in options, and -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonExceptions.unexpectedNull("id", "id", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "id" throws rather than defaulting. If "id" appears twice, the last value
        // wins.
        return PaymentWebInfoResponse(id = id ?: throw JsonExceptions.missingProperty("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, value: PaymentWebInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Exactly one field is written, so an id of 42 becomes {"id":42}.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
