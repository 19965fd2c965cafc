/*
 * Converts CallResendBody to and from a JSON object with one string field, tmp_token. Reading
 * matches each name against a fixed option list, hands the value to a string adapter from Moshi
 * and skips other keys. The body is built only after the object closes, and writing emits the same
 * single key.
 */
package classifieds.yalla.features.auth.confirmation.phone.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CallResendBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallResendBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tmp_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tmpToken")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CallResendBody" + ")"

  override fun fromJson(reader: JsonReader): CallResendBody {
    var tmpToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns an index into options, so 0 means tmp_token and -1 means any other
      // name.
      when (reader.selectName(options)) {
        0 -> {
          tmpToken = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("tmpToken",
              "tmp_token", reader)}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for tmp_token fails while it is read, but an absent key fails only here, after
    // the whole object is consumed.
    return CallResendBody(
        tmpToken = tmpToken ?: throw JsonExceptions.missingProperty("tmpToken", "tmp_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CallResendBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tmp_token")
    stringAdapter.toJson(writer, value_.tmpToken)
    writer.endObject()
  }
}
