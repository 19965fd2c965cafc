/*
 * Moshi adapter for the field-free UnreadMessageCountRequest: fromJson consumes any object,
 * discarding every key, and toJson writes an empty object.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [UnreadMessageCountRequest]. */
class UnreadMessageCountRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UnreadMessageCountRequest>() {
  /**
   * With no names here, selectName returns -1 for each key, so the -1 branch skips all of them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("UnreadMessageCountRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UnreadMessageCountRequest {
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
    // Whatever the object held, the result is a fresh empty request; a non-object input fails at
    // beginObject.
    return UnreadMessageCountRequest(

    )
  }

  override fun toJson(writer: JsonWriter, value_: UnreadMessageCountRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
