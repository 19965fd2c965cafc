/*
 * Reads and writes SiteLinkRequest as a JSON object holding a required "url" string. Unknown
 * members are skipped on read, and toJson emits only "url".
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class SiteLinkRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SiteLinkRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val adapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  override fun toString(): String = "GeneratedJsonAdapter(SiteLinkRequest)"

  override fun fromJson(reader: JsonReader): SiteLinkRequest {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once instead of waiting for the end of the object.
          url = adapter.fromJson(reader)
          if (url == null) {
            throw JsonExceptions.unexpectedNull("url", "url", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached when "url" never appeared, e.g. {"link":"a"} skips "link", leaves url null and fails
    // here.
    if (url == null) {
      throw JsonExceptions.missingProperty("url", "url", reader)
    }
    return SiteLinkRequest(
        url = url
    )
  }

  /**
   * Throws on a null value instead of writing JSON null; callers that need null output wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SiteLinkRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    adapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
