/*
 * Converts AnalyticsValue to and from a JSON object with a string "type" and a float "value",
 * using Moshi adapters looked up once per adapter instance. Reading matches keys against a
 * prebuilt options list, skips unknown keys and throws if either field is JSON null or absent.
 * Writing emits both keys in a fixed order.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticsValueJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsValue>() {
  /**
   * selectName returns a key's index in this list, so "type" is 0 and "value" is 1; reordering
   * these names would swap the branches in fromJson.
   */
  private val options: Options = Options.of("type", "value")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")
  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "value")

  override fun fromJson(reader: JsonReader): AnalyticsValue {
    var type: String? = null
    var value: Float? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key returns -1, and both its name and its value are skipped so the reader stays
      // aligned on the next key.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> value = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is read, so a missing key throws here, while
    // an explicit null already threw inside the loop.
    return AnalyticsValue(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnalyticsValue?) {
    // Nulls are rejected outright; callers that need null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    floatAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("AnalyticsValue")
      append(')')
    }
}
