/*
 * Reads and writes FilterCountDTO JSON, requiring ads_count to be present and non-null while
 * category_counter may be missing or null. fromJson gathers fields into nullable locals and checks
 * the required one only after endObject.
 */
package classifieds.yalla.filter.data.model

import classifieds.yalla.categories.data.model.CategoryOrderDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FilterCountDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterCountDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ads_count", "category_counter")

  private val adsCountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "adsCount")

  /**
   * Builds the adapter from a parameterized List<CategoryOrderDTO> type, because a plain class
   * token cannot carry the element type.
   */
  private val categoryCounterAdapter: JsonAdapter<List<CategoryOrderDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryOrderDTO::class.java),
      emptySet(), "categoryCounter")

  /**
   * 36 is the exact output length: 21 prefix characters, 14 for the class name, and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FilterCountDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): FilterCountDTO {
    var adsCount: Long? = null
    var categoryCounter: List<CategoryOrderDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for ads_count fails here with an unexpected-null error that names
        // both the property and the JSON key.
        0 -> adsCount = adsCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsCount",
            "ads_count", reader)
        1 -> categoryCounter = categoryCounterAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FilterCountDTO(
        adsCount = adsCount ?: throw Util.missingProperty("adsCount", "ads_count", reader),
        categoryCounter = categoryCounter
    )
  }

  override fun toJson(writer: JsonWriter, value_: FilterCountDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads_count")
    adsCountAdapter.toJson(writer, value_.adsCount)
    writer.name("category_counter")
    categoryCounterAdapter.toJson(writer, value_.categoryCounter)
    writer.endObject()
  }
}
