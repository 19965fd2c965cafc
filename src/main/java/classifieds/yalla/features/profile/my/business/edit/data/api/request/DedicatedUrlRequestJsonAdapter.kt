/*
 * Serializes DedicatedUrlRequest as a one-key JSON object and parses it back, treating "path" as
 * optional.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DedicatedUrlRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedUrlRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "path")

  private val pathAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "path")

  override fun fromJson(reader: JsonReader): DedicatedUrlRequest {
    var path: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the other adapters, a null value is kept rather than rejected.
        0 -> path = pathAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "path" and an explicit null both end up as null, so the two cannot be told apart
    // after parsing.
    return DedicatedUrlRequest(
        path = path
    )
  }

  override fun toJson(writer: JsonWriter, value: DedicatedUrlRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    // With a null path, Moshi's writer either emits null or drops the name, depending on its
    // serializeNulls setting.
    pathAdapter.toJson(writer, value.path)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DedicatedUrlRequest").append(')') }
}
