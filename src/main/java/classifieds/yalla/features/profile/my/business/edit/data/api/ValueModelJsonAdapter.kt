/*
 * Converts ValueModel to and from a JSON object whose only field is the required string "value".
 * The reader fills a local variable while scanning keys and ignores unknown ones. The model is
 * built only after endObject, so a missing or null value throws a JSON data error instead of
 * producing a half-filled model.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
public class ValueModelJsonAdapter(moshi: Moshi) : JsonAdapter<ValueModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("ValueModel").append(')') }

  public override fun fromJson(reader: JsonReader): ValueModel {
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Repeated "value" keys overwrite this variable, so the last one wins.
        0 -> value_ = valueAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValueModel(
      value = value_ ?: throw JsonExceptions.missingProperty("value__", "value", reader)
    )
  }

  /**
   * A null model is refused here, so a caller that must write nulls has to wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: ValueModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
