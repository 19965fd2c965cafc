/*
 * Reads and writes AdBadgeDTO as a JSON object that has no known keys. fromJson consumes a whole
 * object, skipping every name and value, then builds an AdBadgeDTO with no arguments. toJson
 * writes an empty object.
 */
package classifieds.yalla.ads.data.model.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [AdBadgeDTO]. */
class AdBadgeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdBadgeDTO>() {
  /**
   * With no names here, selectName never finds a match, so every key in fromJson takes the -1
   * branch and is dropped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("AdBadgeDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdBadgeDTO {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdBadgeDTO(

    )
  }

  override fun toJson(writer: JsonWriter, value_: AdBadgeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
