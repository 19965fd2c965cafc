/*
 * Reads and writes a Cashback as a JSON object with one required integer key, percentages, and
 * skips any other keys.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class CashbackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cashback>() {
  private val options: JsonReader.Options = JsonReader.Options.of("percentages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "percentages")

  override fun fromJson(reader: JsonReader): Cashback {
    var _reader = reader
    _reader.beginObject()
    var percentages: Int? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null here fails at once, and a repeated key keeps its last value.
        0 -> percentages = intAdapter.fromJson(_reader) ?: throw
            JsonExceptions.unexpectedNull("percentages", "percentages", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // An absent key leaves percentages null and fails here, because Cashback declares no default
    // for it.
    return Cashback(
        percentages = percentages ?: throw JsonExceptions.missingProperty("percentages", "percentages", _reader)
    )
  }

  /**
   * Refuses a null Cashback instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Cashback?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("percentages")
    intAdapter.toJson(writer, value_.percentages)
    writer.endObject()
  }

  /**
   * 30 is the exact length of GeneratedJsonAdapter(Cashback): 21 + 8 + 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Cashback").append(')') }
}
