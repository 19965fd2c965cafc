/*
 * Converts between JSON objects and AdCampaignParamDTO's two string properties. Unlike the
 * neighbouring adapters, it keeps no mask and no constructor cache: fromJson always calls the
 * constructor directly. A missing key therefore gives null, just as an explicit JSON null does.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [AdCampaignParamDTO]. */
class AdCampaignParamDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdCampaignParamDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  /**
   * One adapter reads and writes both key and value.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * 40 is the exact output length: 21 characters of "GeneratedJsonAdapter(", 18 of the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("AdCampaignParamDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdCampaignParamDTO {
    var key: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = nullableStringAdapter.fromJson(reader)
        1 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdCampaignParamDTO(
        key = key,
        value = value
    )
  }

  /**
   * A null top-level value is rejected. The output always lists "key" before "value", whatever
   * order the input used.
   */
  override fun toJson(writer: JsonWriter, value_: AdCampaignParamDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
