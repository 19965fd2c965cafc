/*
 * Moshi adapter for the field-free UnreadPointerRequest: reading accepts any JSON object and
 * ignores its content, and writing emits an empty object.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [UnreadPointerRequest]. */
class UnreadPointerRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UnreadPointerRequest>() {
  /**
   * An empty name table makes selectName answer -1 for every key, which sends each one to the
   * skipping branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("UnreadPointerRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UnreadPointerRequest {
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
    // A new empty request is returned regardless of input; input that is not an object throws at
    // beginObject.
    return UnreadPointerRequest(

    )
  }

  override fun toJson(writer: JsonWriter, value_: UnreadPointerRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
