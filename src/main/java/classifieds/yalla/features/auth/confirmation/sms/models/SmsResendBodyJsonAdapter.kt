/*
 * Converts SmsResendBody to and from JSON with Moshi's streaming reader and writer, using the
 * single key tmp_token. Reading walks the object, matches names against a prepared options table
 * and hands the value to a String adapter. It rejects a null or missing token. Writing emits that
 * one field.
 */
package classifieds.yalla.features.auth.confirmation.sms.models

import com.squareup.moshi.internal.Util as JsonExceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SmsResendBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmsResendBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tmp_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "smsResendToken")

    override fun fromJson(reader: JsonReader): SmsResendBody {
        var smsResendToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for tmp_token and -1 for any other name, and a repeated
            // tmp_token overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> smsResendToken = stringAdapter.fromJson(reader) ?: throw
                    JsonExceptions.unexpectedNull("smsResendToken", "tmp_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If tmp_token never appeared, as with an empty object, missingProperty is thrown here.
        return SmsResendBody(
            smsResendToken = smsResendToken ?: throw JsonExceptions.missingProperty("smsResendToken", "tmp_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SmsResendBody?) {
        // A null value is refused here, so wrapping this adapter with nullSafe is needed to write
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tmp_token")
        stringAdapter.toJson(writer, value.smsResendToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SmsResendBody").append(')')
    }
}
