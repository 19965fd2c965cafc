/*
 * Converts AdTrackingInfo to and from a JSON object whose "name" and "value" keys are both
 * required strings. Reading walks the keys in any order and skips unknown ones. It throws if
 * either key carries an explicit null or never appears. Writing emits both keys in a fixed order.
 */
package classifieds.yalla.model3.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdTrackingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdTrackingInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): AdTrackingInfo {
    var name: String? = null
    var value: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, before the rest of the object is read.
        0 -> name = stringAdapter.fromJson(reader)?: throw Util.unexpectedNull("name", "name", reader)
        1 -> value = stringAdapter.fromJson(reader)?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after the whole object has been read. A property still unset here means
    // its key was absent, so missingProperty is thrown rather than unexpectedNull.
    return AdTrackingInfo(
        name = name?: throw Util.missingProperty("name", "name", reader),
        value = value?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AdTrackingInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AdTrackingInfo").append(')')
    }
}
