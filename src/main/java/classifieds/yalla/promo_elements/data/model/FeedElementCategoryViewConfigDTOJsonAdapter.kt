/*
 * Converts between JSON objects and FeedElementCategoryViewConfigDTO with Moshi, mapping the
 * snake_case keys panel_type, with_photo and lines onto the Kotlin properties. fromJson walks the
 * object key by key, keeps each recognised value in a local, skips unknown keys, and builds the
 * DTO once the object closes. toJson writes the same three keys back in a fixed order. panel_type
 * may be null or absent, while with_photo and lines must both be present and non-null.
 */
package classifieds.yalla.promo_elements.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [FeedElementCategoryViewConfigDTO]. */
class FeedElementCategoryViewConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedElementCategoryViewConfigDTO>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches below
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("panel_type", "with_photo", "lines")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "panelType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "withPhoto")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "lines")

  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("FeedElementCategoryViewConfigDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): FeedElementCategoryViewConfigDTO {
    var panelType: String? = null
    var withPhoto: Boolean? = null
    var lines: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate key overwrites the earlier value, since each match just reassigns the local.
        0 -> panelType = nullableStringAdapter.fromJson(reader)
        1 -> withPhoto = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("withPhoto", "with_photo", reader)
        2 -> lines = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lines", "lines", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeedElementCategoryViewConfigDTO(
        panelType = panelType,
        withPhoto = withPhoto ?: throw Util.missingProperty("withPhoto", "with_photo", reader),
        lines = lines ?: throw Util.missingProperty("lines", "lines", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedElementCategoryViewConfigDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("panel_type")
    nullableStringAdapter.toJson(writer, value_.panelType)
    writer.name("with_photo")
    booleanAdapter.toJson(writer, value_.withPhoto)
    writer.name("lines")
    intAdapter.toJson(writer, value_.lines)
    writer.endObject()
  }
}
