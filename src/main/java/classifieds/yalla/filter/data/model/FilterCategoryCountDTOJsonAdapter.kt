/*
 * Converts FilterCategoryCountDTO to and from JSON by matching the three wire names against a
 * fixed options table and handing each value to a boxed Moshi adapter.
 */
package classifieds.yalla.filter.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterCategoryCountDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterCategoryCountDTO>() {
  /**
   * Positions in this table are the indices selectName returns, so they must stay in step with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id",
      "count",
      "order")

  private val categoryIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "categoryId")

  private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Capacity 44 is the exact length of the result: a 21-character prefix, a 22-character class
   * name and one parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FilterCategoryCountDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): FilterCategoryCountDTO {
    var categoryId: Long? = null
    var count: Int? = null
    var order: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categoryId = categoryIdAdapter.fromJson(reader)
        1 -> count = countAdapter.fromJson(reader)
        // order is also a nullable Int, so it shares the count adapter.
        2 -> order = countAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields absent from the JSON stay null, and a name that repeats keeps its last value.
    return FilterCategoryCountDTO(
        categoryId = categoryId,
        count = count,
        order = order
    )
  }

  override fun toJson(writer: JsonWriter, value_: FilterCategoryCountDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    categoryIdAdapter.toJson(writer, value_.categoryId)
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.name("order")
    countAdapter.toJson(writer, value_.order)
    writer.endObject()
  }
}
