/*
 * Converts VerifyUserBody to and from a JSON object with a required int code and a required string
 * tmp_token, which maps to smsResendToken. fromJson selects each key by its index, reads it with
 * the matching primitive int or string adapter, and throws on a JSON null. After the object
 * closes, it throws for any key that never appeared. Unknown keys are skipped, and a repeated key
 * keeps its last value. toJson writes code first, then tmp_token.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VerifyUserBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyUserBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "tmp_token")

    /**
     * The int adapter is requested for the primitive type, so JSON such as {"code":12} yields a
     * plain Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "smsResendToken")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): VerifyUserBody {
        // These locals are nullable so that "not seen yet" can be told apart from a real value; a
        // code of 0 counts as present.
        var code: Int? = null
        var smsResendToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("code", "code",
                        reader)
                1 -> smsResendToken = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("smsResendToken",
                        "tmp_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run only after endObject, so a body such as {"code":5} is read in full
        // before missingProperty reports tmp_token.
        return VerifyUserBody(
                code = code ?: throw JsonExceptions.missingProperty("code", "code", reader),
                smsResendToken = smsResendToken ?: throw JsonExceptions.missingProperty("smsResendToken",
                        "tmp_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VerifyUserBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("tmp_token")
        stringAdapter.toJson(writer, value.smsResendToken)
        writer.endObject()
    }

    /**
     * 36 is 21 characters of prefix, 14 of class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("VerifyUserBody").append(')')
        }
}
