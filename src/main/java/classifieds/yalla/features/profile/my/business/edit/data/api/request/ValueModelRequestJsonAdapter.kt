/*
 * Reads and writes ValueModelRequest as a JSON object with a single required string member
 * "value". fromJson skips every other member and rejects an explicit null as soon as it is read.
 * It rejects a missing member after the object closes. toJson writes the one member.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class ValueModelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ValueModelRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val adapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "value")

  override fun toString(): String = "GeneratedJsonAdapter(ValueModelRequest)"

  override fun fromJson(reader: JsonReader): ValueModelRequest {
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value = adapter.fromJson(reader)
          if (value == null) {
            // The error is labeled with the property name "value__" and the JSON name "value", as
            // passed here.
            throw JsonExceptions.unexpectedNull("value__", "value", reader)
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
    if (value == null) {
      throw JsonExceptions.missingProperty("value__", "value", reader)
    }
    return ValueModelRequest(
        value = value
    )
  }

  /**
   * value_ must be non-null; a null value throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ValueModelRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    adapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
