/*
 * Converts AnalyticsTrackingInfo to and from a JSON object whose two members, "name" and "value",
 * are both required strings. fromJson reads the members in any order into locals, skips unknown
 * ones and builds the object only after the closing brace. toJson writes both members in a fixed
 * order. Both properties share one String adapter, taken from the Moshi instance when this adapter
 * is built.
 */
package classifieds.yalla.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [AnalyticsTrackingInfo]. */
class AnalyticsTrackingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsTrackingInfo>() {
  /**
   * selectName returns 0 for "name", 1 for "value" and -1 for any other key, and the branches in
   * fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("AnalyticsTrackingInfo").append(')')
  }

  /**
   * A JSON null for either member fails at once through unexpectedNull. A member that never
   * appears fails through missingProperty after endObject. A repeated key overwrites the earlier
   * value.
   */
  override fun fromJson(reader: JsonReader): AnalyticsTrackingInfo {
    var name: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AnalyticsTrackingInfo(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value ?: throw Util.missingProperty("value", "value", reader)
    )
  }

  /**
   * Passing null throws here. Wrapping the adapter with nullSafe() makes Moshi write a JSON null
   * instead.
   */
  override fun toJson(writer: JsonWriter, value_: AnalyticsTrackingInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
