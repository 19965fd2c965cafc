/*
 * Converts Photogallery to and from a JSON object with the keys cover_url, id and title. fromJson
 * stores values in nullable locals while walking the keys in any order, and skips keys it does not
 * know. It requires id and title once the object is closed, while cover_url may be absent or null.
 * toJson always writes the three keys in the same order.
 */
package classifieds.yalla.features.profile.photogallery.data.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PhotogalleryJsonAdapter(moshi: Moshi) : JsonAdapter<Photogallery>() {

  private val options: JsonReader.Options = JsonReader.Options.of("cover_url", "id", "title")

  /**
   * Only cover_url uses this nullable String adapter, so a missing or null cover is accepted.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "coverUrl")

  /**
   * The Int adapter limits id to 32 bits; a number past 2147483647 fails to parse.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Photogallery" + ")"

  override fun fromJson(reader: JsonReader): Photogallery {
    var coverUrl: String? = null
    var id: Int? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> coverUrl = nullableStringAdapter.fromJson(reader)
        1 -> {
          // A JSON null for id fails here instead of being stored.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        2 -> {
          // A null title throws immediately, while an empty string "" is accepted as a valid
          // title.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The id and title checks run only after endObject. For example, {"id":1} passes the loop and
    // fails here because title is missing.
    return Photogallery(
      coverUrl = coverUrl,
      id = id ?: throw Util.missingProperty("id", "id", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Photogallery?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cover_url")
    // A null cover goes through the writer's null handling, so whether cover_url appears depends
    // on serializeNulls.
    nullableStringAdapter.toJson(writer, value.coverUrl)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
