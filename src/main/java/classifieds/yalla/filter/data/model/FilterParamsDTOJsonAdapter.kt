/*
 * Reads and writes FilterParamsDTO as a JSON object with the keys "filters" and "count". The list
 * goes to a FilterParamDTO list adapter and the counter to a FilterCounterDTO adapter, both
 * obtained once from the supplied Moshi.
 */
package classifieds.yalla.filter.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterParamsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FilterParamsDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filters", "count")
  private val paramsAdapter: JsonAdapter<List<FilterParamDTO>?> = moshi.adapter<List<FilterParamDTO>?>(Types.newParameterizedType(List::class.java, FilterParamDTO::class.java),
      emptySet(), "params")
  private val countAdapter: JsonAdapter<FilterCounterDTO?> = moshi.adapter<FilterCounterDTO?>(FilterCounterDTO::class.java,
      emptySet(), "count")

  override fun fromJson(reader: JsonReader): FilterParamsDTO {
    var params: List<FilterParamDTO>? = null
    var count: FilterCounterDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a missing key leaves its field null. For example,
      // {"filters": []} yields an empty params list and a null count.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> params = paramsAdapter.fromJson(reader)
        1 -> count = countAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return FilterParamsDTO(params, count)
  }

  override fun toJson(writer: JsonWriter, value_: FilterParamsDTO?) {
    // Passing null throws instead of writing JSON null, so wrap this adapter with nullSafe() when
    // null is possible.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filters")
    paramsAdapter.toJson(writer, value_.params)
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  /**
   * Capacity 37 is the label's exact length: 21 for "GeneratedJsonAdapter(", 15 for
   * "FilterParamsDTO" and 1 for ')'.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("FilterParamsDTO").append(')')
  }
}
