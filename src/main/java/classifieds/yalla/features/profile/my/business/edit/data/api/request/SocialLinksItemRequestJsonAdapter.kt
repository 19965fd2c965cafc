/*
 * Reads and writes SocialLinksItemRequest as a JSON object whose single required member "link" is
 * a string. fromJson loops over the members, matches names against the prepared options, and fails
 * on a null or absent link. toJson writes "link" alone.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class SocialLinksItemRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SocialLinksItemRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link")

  private val adapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "link")

  override fun toString(): String = "GeneratedJsonAdapter(SocialLinksItemRequest)"

  override fun fromJson(reader: JsonReader): SocialLinksItemRequest {
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "link" and -1 for any other name, which is then skipped along
      // with its value.
      when (reader.selectName(options)) {
        0 -> {
          link = adapter.fromJson(reader)
          if (link == null) {
            throw JsonExceptions.unexpectedNull("link", "link", reader)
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
    // Covers {} and objects with only other members; a repeated "link" keeps its last value.
    if (link == null) {
      throw JsonExceptions.missingProperty("link", "link", reader)
    }
    return SocialLinksItemRequest(
        link = link
    )
  }

  override fun toJson(writer: JsonWriter, value_: SocialLinksItemRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    adapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
