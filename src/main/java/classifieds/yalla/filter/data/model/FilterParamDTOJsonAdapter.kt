/*
 * Converts FilterParamDTO to and from a JSON object using Moshi, with twenty snake_case keys.
 * fromJson walks the object once. The position of each name in options picks which nullable local
 * to fill and which delegate adapter reads it, and all the locals then go to the FilterParamDTO
 * constructor. toJson writes the same keys back in a fixed order. The delegate adapters are built
 * once from the supplied Moshi, and each is shared by every field of its type.
 */
package classifieds.yalla.filter.data.model

import classifieds.yalla.categories.data.model.CategoryDTO
import classifieds.yalla.filter.data.model.params.FilterCitiesParamDTO
import classifieds.yalla.filter.data.model.params.FilterParamValueDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterParamDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FilterParamDTO>() {
  /**
   * selectName returns indices into this list, so the when-branches in fromJson depend on this
   * exact order. Key "tree" (index 15) fills categories, and "min" and "max" (17 and 18) fill
   * minValue and maxValue.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "kind",
      "is_range", "is_multi_select", "type", "suffix", "label_from", "label_to",
      "selected_value_to", "selected_value_from", "values", "cities", "is_on_feed",
      "feed_order_id", "tree", "with_image", "min", "max", "has_active_values")
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "id")
  /**
   * Reused for every String field, not only name.
   */
  private val nameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")
  /**
   * Shared by all five Boolean fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isRange")
  private val valuesAdapter: JsonAdapter<List<FilterParamValueDTO>?> = moshi.adapter<List<FilterParamValueDTO>?>(Types.newParameterizedType(List::class.java, FilterParamValueDTO::class.java),
      emptySet(), "values")
  private val citiesAdapter: JsonAdapter<FilterCitiesParamDTO?> = moshi.adapter<FilterCitiesParamDTO?>(FilterCitiesParamDTO::class.java,
      emptySet(), "cities")
  private val feedOrderIdAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "feedOrderId")
  private val categoriesAdapter: JsonAdapter<List<CategoryDTO>?> = moshi.adapter<List<CategoryDTO>?>(Types.newParameterizedType(List::class.java, CategoryDTO::class.java),
      emptySet(), "categories")
  /**
   * Also reads and writes maxValue.
   */
  private val minValueAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "minValue")

  override fun fromJson(reader: JsonReader): FilterParamDTO {
    // Every field starts as null, so a key absent from the JSON leaves that field null in the
    // result.
    var id: Long? = null
    var name: String? = null
    var kind: String? = null
    var isRange: Boolean? = null
    var isMultiSelect: Boolean? = null
    var type: String? = null
    var suffix: String? = null
    var labelFrom: String? = null
    var labelTo: String? = null
    var selectedValueTo: String? = null
    var selectedValueFrom: String? = null
    var values: List<FilterParamValueDTO>? = null
    var cities: FilterCitiesParamDTO? = null
    var isOnFeed: Boolean? = null
    var feedOrderId: Int? = null
    var categories: List<CategoryDTO>? = null
    var withImage: Boolean? = null
    var minValue: Double? = null
    var maxValue: Double? = null
    var hasActiveValues: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch simply assigns, so a key that appears twice keeps its last value. For example,
      // "id" selects index 0 and is read by idAdapter.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so the reader stays positioned on
          // the next name.
          reader.skipValue()
        }
        0 -> id = idAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader)
        2 -> kind = nameAdapter.fromJson(reader)
        3 -> isRange = booleanAdapter.fromJson(reader)
        4 -> isMultiSelect = booleanAdapter.fromJson(reader)
        5 -> type = nameAdapter.fromJson(reader)
        6 -> suffix = nameAdapter.fromJson(reader)
        7 -> labelFrom = nameAdapter.fromJson(reader)
        8 -> labelTo = nameAdapter.fromJson(reader)
        9 -> selectedValueTo = nameAdapter.fromJson(reader)
        10 -> selectedValueFrom = nameAdapter.fromJson(reader)
        11 -> values = valuesAdapter.fromJson(reader)
        12 -> cities = citiesAdapter.fromJson(reader)
        13 -> isOnFeed = booleanAdapter.fromJson(reader)
        14 -> feedOrderId = feedOrderIdAdapter.fromJson(reader)
        15 -> categories = categoriesAdapter.fromJson(reader)
        16 -> withImage = booleanAdapter.fromJson(reader)
        17 -> minValue = minValueAdapter.fromJson(reader)
        18 -> maxValue = minValueAdapter.fromJson(reader)
        19 -> hasActiveValues = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The arguments are positional and must follow the FilterParamDTO constructor order. Both
    // lists are copied into mutable lists, and a null list stays null.
    return FilterParamDTO(id, name, kind, isRange, isMultiSelect, type, suffix, labelFrom, labelTo,
        selectedValueTo, selectedValueFrom, values?.toMutableList(), cities, isOnFeed, feedOrderId, categories?.toMutableList(),
        withImage, minValue, maxValue, hasActiveValues)
  }

  override fun toJson(writer: JsonWriter, value_: FilterParamDTO?) {
    if (value_ == null) {
      // A null value throws here instead of writing JSON null, so callers that may pass null need
      // the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twenty names are written on every call. For a null field the delegate emits a JSON null,
    // and whether that name survives depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("kind")
    nameAdapter.toJson(writer, value_.kind)
    writer.name("is_range")
    booleanAdapter.toJson(writer, value_.isRange)
    writer.name("is_multi_select")
    booleanAdapter.toJson(writer, value_.isMultiSelect)
    writer.name("type")
    nameAdapter.toJson(writer, value_.type)
    writer.name("suffix")
    nameAdapter.toJson(writer, value_.suffix)
    writer.name("label_from")
    nameAdapter.toJson(writer, value_.labelFrom)
    writer.name("label_to")
    nameAdapter.toJson(writer, value_.labelTo)
    writer.name("selected_value_to")
    nameAdapter.toJson(writer, value_.selectedValueTo)
    writer.name("selected_value_from")
    nameAdapter.toJson(writer, value_.selectedValueFrom)
    writer.name("values")
    valuesAdapter.toJson(writer, value_.values)
    writer.name("cities")
    citiesAdapter.toJson(writer, value_.cities)
    writer.name("is_on_feed")
    // The key is_on_feed is written from the onFeed property, and with_image below is written from
    // hasImage.
    booleanAdapter.toJson(writer, value_.onFeed)
    writer.name("feed_order_id")
    feedOrderIdAdapter.toJson(writer, value_.feedOrderId)
    writer.name("tree")
    categoriesAdapter.toJson(writer, value_.categories)
    writer.name("with_image")
    booleanAdapter.toJson(writer, value_.hasImage)
    writer.name("min")
    minValueAdapter.toJson(writer, value_.minValue)
    writer.name("max")
    minValueAdapter.toJson(writer, value_.maxValue)
    writer.name("has_active_values")
    booleanAdapter.toJson(writer, value_.hasActiveValues)
    writer.endObject()
  }

  /**
   * Capacity 36 is the label's exact length: 21 for "GeneratedJsonAdapter(", 14 for
   * "FilterParamDTO" and 1 for ')'.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("FilterParamDTO").append(')')
  }
}
