/*
 * Converts between JSON and FeedElementConfigDTO with Moshi: the single key category_view is
 * handed to the FeedElementCategoryViewConfigDTO adapter taken from the same Moshi instance, and
 * any other key is skipped.
 */
package classifieds.yalla.promo_elements.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [FeedElementConfigDTO]. */
class FeedElementConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedElementConfigDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category_view")

  /**
   * Because the nested adapter comes from Moshi, the inner object goes through whichever adapter
   * is registered for FeedElementCategoryViewConfigDTO, and that adapter enforces the inner
   * object's required fields.
   */
  private val nullableFeedElementCategoryViewConfigDTOAdapter: JsonAdapter<FeedElementCategoryViewConfigDTO?> = moshi.adapter(FeedElementCategoryViewConfigDTO::class.java, emptySet(), "categoryView")

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("FeedElementConfigDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): FeedElementConfigDTO {
    var categoryView: FeedElementCategoryViewConfigDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categoryView = nullableFeedElementCategoryViewConfigDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required here: an empty object {} gives a config whose categoryView is null.
    return FeedElementConfigDTO(
        categoryView = categoryView
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedElementConfigDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_view")
    nullableFeedElementCategoryViewConfigDTOAdapter.toJson(writer, value_.categoryView)
    writer.endObject()
  }
}
