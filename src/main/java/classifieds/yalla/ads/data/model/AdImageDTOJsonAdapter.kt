/*
 * Converts AdImageDTO to and from JSON, mapping snake_case keys such as "original_url" and
 * "is_main" onto the DTO's properties. fromJson keeps no mask. Every optional property is passed
 * as whatever was read, or null when its key is absent, and the constructor is called directly.
 * Only original and thumbnail are required: each must be present and non-null, or reading fails
 * with an exception from Util. toJson writes all eight keys in the same order as options.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [AdImageDTO]. */
class AdImageDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdImageDTO>() {
  /**
   * Indices 0 to 7 follow this order and select the when branches in fromJson. "original_url"
   * fills original and "thumbnail_url" fills thumbnail.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "original_url", "thumbnail_url", "original_webp_url", "thumbnail_webp_url", "height", "width", "is_main")

  /**
   * One Int? adapter serves id, height and width.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * This non-null adapter is used only for the two required URL properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "original")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "originalWebpUrl")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMain")

  /**
   * A capacity of 32 equals 21 characters of prefix, 10 for the type name and 1 for the bracket.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("AdImageDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdImageDTO {
    var id: Int? = null
    var original: String? = null
    var thumbnail: String? = null
    var originalWebpUrl: String? = null
    var thumbnailWebpUrl: String? = null
    var height: Int? = null
    var width: Int? = null
    var isMain: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        // An explicit JSON null for a required key fails at once with unexpectedNull, before the
        // rest of the object is read.
        1 -> original = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("original", "original_url", reader)
        2 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail_url", reader)
        3 -> originalWebpUrl = nullableStringAdapter.fromJson(reader)
        4 -> thumbnailWebpUrl = nullableStringAdapter.fromJson(reader)
        5 -> height = nullableIntAdapter.fromJson(reader)
        6 -> width = nullableIntAdapter.fromJson(reader)
        7 -> isMain = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including a nested object or array, so unknown
          // keys of any shape are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is still null here and raises missingProperty. For
    // example, an object holding only "thumbnail_url" fails on original. If a key is repeated, its
    // last value wins.
    return AdImageDTO(
        id = id,
        original = original ?: throw Util.missingProperty("original", "original_url", reader),
        thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail_url", reader),
        originalWebpUrl = originalWebpUrl,
        thumbnailWebpUrl = thumbnailWebpUrl,
        height = height,
        width = width,
        isMain = isMain
    )
  }

  /**
   * Null properties are passed to the writer too. Whether they appear in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AdImageDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("original_url")
    stringAdapter.toJson(writer, value_.original)
    writer.name("thumbnail_url")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.name("original_webp_url")
    nullableStringAdapter.toJson(writer, value_.originalWebpUrl)
    writer.name("thumbnail_webp_url")
    nullableStringAdapter.toJson(writer, value_.thumbnailWebpUrl)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("is_main")
    nullableBooleanAdapter.toJson(writer, value_.isMain)
    writer.endObject()
  }
}
