package classifieds.yalla.promo_elements.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [BrisaLinConfigDTO]. */
class BrisaLinConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BrisaLinConfigDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category_view")

  private val nullableBrisaLinCategoryViewConfigDTOAdapter: JsonAdapter<BrisaLinCategoryViewConfigDTO?> = moshi.adapter(BrisaLinCategoryViewConfigDTO::class.java, emptySet(), "categoryView")

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("BrisaLinConfigDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): BrisaLinConfigDTO {
    var categoryView: BrisaLinCategoryViewConfigDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categoryView = nullableBrisaLinCategoryViewConfigDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrisaLinConfigDTO(
        categoryView = categoryView
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrisaLinConfigDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_view")
    nullableBrisaLinCategoryViewConfigDTOAdapter.toJson(writer, value_.categoryView)
    writer.endObject()
  }
}
