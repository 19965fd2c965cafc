/*
 * Reads and writes a CompanyName as a JSON object whose one required key, model, is handed to the
 * ValueModel adapter, and skips any other keys.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class CompanyNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyName>() {
  private val options: JsonReader.Options = JsonReader.Options.of("model")

  private val modelAdapter: JsonAdapter<ValueModel> = moshi.adapter(ValueModel::class.java,
      emptySet(), "model")

  override fun fromJson(reader: JsonReader): CompanyName {
    var _reader = reader
    _reader.beginObject()
    var model: ValueModel? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null for model fails immediately, and a repeated key keeps the last parsed value.
        0 -> model = modelAdapter.fromJson(_reader) ?: throw
            JsonExceptions.unexpectedNull("model", "model", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // model is still null here only when the key never appeared, which fails as a missing
    // property.
    return CompanyName(
        model = model ?: throw JsonExceptions.missingProperty("model", "model", _reader)
    )
  }

  /**
   * Refuses a null CompanyName instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CompanyName?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    modelAdapter.toJson(writer, value_.model)
    writer.endObject()
  }

  /**
   * 33 matches the length of GeneratedJsonAdapter(CompanyName): 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CompanyName").append(')') }
}
