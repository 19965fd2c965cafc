/*
 * Converts PhotogalleryImage to and from a JSON object with four keys. fromJson collects values
 * into nullable locals as keys arrive in any order, and skips unknown keys. It checks the two
 * required fields, description and id, only once the object is closed. toJson writes all four keys
 * in a fixed order.
 */
package classifieds.yalla.features.profile.photogallery.data.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PhotogalleryImageJsonAdapter(moshi: Moshi) : JsonAdapter<PhotogalleryImage>() {

  private val options: JsonReader.Options = JsonReader.Options.of("original_url", "description",
      "id", "thumbnail_url")

  /**
   * One nullable String adapter serves both original_url and thumbnail_url, even though it is
   * requested under the originalUrl name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "originalUrl")

  /**
   * description gets its own String adapter. A null it returns is turned into unexpectedNull, so
   * description is never null after parsing.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * id is read as a Long, so 3000000000 fits here. The Int-based ImageUploaded and Photogallery
   * adapters reject the same number.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PhotogalleryImage" + ")"

  override fun fromJson(reader: JsonReader): PhotogalleryImage {
    var originalUrl: String? = null
    var description: String? = null
    var id: Long? = null
    var thumbnailUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If original_url repeats, the last value wins, and a JSON null resets it to null.
        0 -> originalUrl = nullableStringAdapter.fromJson(reader)
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        2 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        3 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing description or id is detected only here; absent URLs simply stay null.
    return PhotogalleryImage(
      originalUrl = originalUrl,
      description = description ?: throw Util.missingProperty("description", "description",
          reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      thumbnailUrl = thumbnailUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: PhotogalleryImage?) {
    // A null value is rejected rather than written as JSON null, so callers needing null output
    // must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("original_url")
    // A null URL goes through the writer's null handling, so whether the key appears depends on
    // its serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.originalUrl)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("thumbnail_url")
    nullableStringAdapter.toJson(writer, value.thumbnailUrl)
    writer.endObject()
  }
}
