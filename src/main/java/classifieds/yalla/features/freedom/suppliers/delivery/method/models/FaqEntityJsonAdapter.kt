/*
 * Converts FaqEntity to and from a JSON object with the keys name and url, both strings. Neither
 * field has a default, so no mask or reflective constructor is needed. fromJson reads both keys,
 * skips unknown ones and builds the object directly.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FaqEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FaqEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): FaqEntity {
    var name: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, and a JSON null fails at once.
          name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url", "url", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is reported only here, after the whole object has been read.
    return FaqEntity(
        name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
        url = url ?: throw JsonExceptions.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FaqEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * 31 is 21 prefix characters, 9 for FaqEntity and the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("FaqEntity").append(')')
    }
}
