/*
 * Reads and writes PromoCodeApiResponse as a JSON object with status and message keys. Each value
 * is delegated to one shared String adapter obtained from Moshi.
 */
package classifieds.yalla.features.profile.promo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromoCodeApiResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoCodeApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "status",
      "message")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): PromoCodeApiResponse {
    var status: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, 0 for status and 1 for message, or -1
      // for any other key. Keys missing from the JSON leave their field null, and a repeated key
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader)
        1 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromoCodeApiResponse(
        status = status,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromoCodeApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order status, then message, matching the order in options.
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PromoCodeApiResponse").append(')')
  }
}
