/*
 * Converts ButtonStyle to and from JSON objects with Moshi. fromJson walks the object's names,
 * matches each against a fixed options table, reads "buttonType" through a String adapter and
 * skips any other name with its value. toJson writes that single field back. A JSON null for
 * "buttonType" fails at once with unexpectedNull, and a missing one fails after endObject with
 * missingProperty, both as JsonDataException. Every ButtonStyle it returns therefore holds a
 * non-null type.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonStyle>() {
  /**
   * selectName returns index 0 for "buttonType" and -1 for any name not in this table.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buttonType")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "buttonType")

  override fun fromJson(reader: JsonReader): ButtonStyle {
    var buttonType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> buttonType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonType",
            "buttonType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ButtonStyle(
        buttonType = buttonType ?: throw Util.missingProperty("buttonType", "buttonType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ButtonStyle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttonType")
    stringAdapter.toJson(writer, value.buttonType)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("ButtonStyle").append(')')
  }
}
