/*
 * Converts CallResendResponse to and from a JSON object holding a string tmp_token and an integer
 * resend. Reading matches each name against a fixed option list, passes values to string and int
 * adapters obtained from Moshi and skips unrecognized keys. The response is built only after the
 * object ends, and writing emits both keys in that order.
 */
package classifieds.yalla.features.auth.confirmation.phone.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CallResendResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallResendResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tmp_token", "resend")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resendToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "resendInterval")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CallResendResponse" + ")"

  override fun fromJson(reader: JsonReader): CallResendResponse {
    var resendToken: String? = null
    // These nullable holders record whether each key was seen, so keys may arrive in any order and
    // a repeated key keeps its last value.
    var resendInterval: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resendToken = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("resendToken",
              "tmp_token", reader)}
        1 -> {
          resendInterval = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("resendInterval",
              "resend", reader)}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, and tmp_token is checked first, so an empty object fails on
    // tmp_token.
    return CallResendResponse(
        resendToken = resendToken ?: throw JsonExceptions.missingProperty("resendToken", "tmp_token", reader),
        resendInterval = resendInterval ?: throw
            JsonExceptions.missingProperty("resendInterval", "resend", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CallResendResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tmp_token")
    stringAdapter.toJson(writer, value_.resendToken)
    writer.name("resend")
    intAdapter.toJson(writer, value_.resendInterval)
    writer.endObject()
  }
}
