/*
 * Converts ImageUploaded to and from a JSON object. fromJson reads each key once, matches it
 * against options and keeps the value in a local variable. The object is built only after
 * endObject, so a missing id is reported once the whole object has been consumed. toJson writes
 * the three keys back in a fixed order.
 */
package classifieds.yalla.features.profile.photogallery.data.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JsonClass annotation on ImageUploaded lets Moshi find this class by its name, so no code
 * refers to it directly.
 */
@Suppress("unused")
class ImageUploadedJsonAdapter(moshi: Moshi) : JsonAdapter<ImageUploaded>() {

  private val options: JsonReader.Options = JsonReader.Options.of("original_url", "id",
      "thumbnail_url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "originalUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ImageUploaded" + ")"

  override fun fromJson(reader: JsonReader): ImageUploaded {
    var originalUrl: String? = null
    var id: Int? = null
    var thumbnailUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value overwrites the earlier one, and an explicit null
        // leaves the URL null.
        0 -> originalUrl = nullableStringAdapter.fromJson(reader)
        1 -> {
          // id is a 32-bit Int, so a number such as 3000000000 fails to read. A JSON null here
          // also fails instead of leaving id unset.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        2 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageUploaded(
      originalUrl = originalUrl,
      id = id ?: throw Util.missingProperty("id", "id", reader),
      thumbnailUrl = thumbnailUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: ImageUploaded?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("original_url")
    nullableStringAdapter.toJson(writer, value.originalUrl)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("thumbnail_url")
    nullableStringAdapter.toJson(writer, value.thumbnailUrl)
    writer.endObject()
  }
}
