/*
 * Converts HeaderEntity to and from a JSON object with one "image" key and hands the string value
 * itself to Moshi's String adapter. fromJson reads every name in the object, keeps "image" and
 * skips all others, so a missing key leaves image null. toJson always writes the name, whether
 * image is null or not.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeaderEntityJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderEntity>() {
  /**
   * selectName returns 0 when the next name is "image" and -1 when it is any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "image")

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "HeaderEntity" + ")"
  }

  override fun fromJson(reader: JsonReader): HeaderEntity {
    var _reader: JsonReader = reader
    _reader.beginObject()
    var image: String? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // If "image" appears more than once, each read overwrites the last, so the final value
        // wins.
        0 -> image = stringAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return HeaderEntity(image = image)
  }

  override fun toJson(writer: JsonWriter, value_: HeaderEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    var _writer: JsonWriter = writer
    _writer.beginObject()
    _writer.name("image")
    stringAdapter.toJson(_writer, value_.image)
    _writer.endObject()
  }
}
