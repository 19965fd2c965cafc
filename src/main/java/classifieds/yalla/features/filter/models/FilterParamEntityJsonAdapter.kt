/*
 * Converts FilterParamEntity to and from a JSON object with Moshi, using one field adapter per
 * value type requested from the given Moshi instance. fromJson matches each key against a fixed
 * options table, sends the value to the matching adapter and skips unknown keys. Any key that is
 * missing leaves its property null. writeEntity emits all seventeen keys in a fixed order using
 * the same adapters, and toJson delegates to it.
 */
package classifieds.yalla.features.filter.models

import classifieds.yalla.features.category.data.models.CategoryDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterParamEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FilterParamEntity>() {
    /**
     * The position of each name here is the index that selectName returns, so "cities" is 12 and
     * "tree" is 15. Inserting or reordering names shifts the branches in fromJson, so both places
     * must change together.
     */
    private val options = JsonReader.Options.of("id", "name", "kind", "is_range",
            "is_multi_select", "type", "suffix", "label_from", "label_to",
            "selected_value_to", "selected_value_from", "values", "cities", "is_on_feed",
            "feed_order_id", "tree", "with_image")

    /**
     * Using the boxed Long type makes a JSON null come back as a null id. The trailing "id" only
     * names the property in Moshi's error messages.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    /**
     * One adapter is shared by all seven string properties, so "name" only labels errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Shared by the four Boolean properties isRange, isMultiSelect, onFeed and hasImage.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isRange")

    /**
     * Builds the runtime type List<FilterParamValue>, so Moshi resolves the element adapter for
     * FilterParamValue.
     */
    private val listOfFilterParamValueAdapter: JsonAdapter<List<FilterParamValue>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FilterParamValue::class.java),
                    emptySet(), "values")

    private val filterCitiesParamEntityAdapter: JsonAdapter<FilterCitiesParamEntity?> =
            moshi.adapter(FilterCitiesParamEntity::class.java, emptySet(), "cities")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "feedOrderId")

    /**
     * The JSON key "tree" is decoded as a list of CategoryDTO and becomes the categories property.
     */
    private val listOfCategoryDTOAdapter: JsonAdapter<List<CategoryDTO?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CategoryDTO::class.java),
                    emptySet(), "categories")

    /**
     * No property is required, so a missing key never throws and simply leaves that property null.
     * If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): FilterParamEntity {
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
        var values: List<FilterParamValue>? = null
        var cities: FilterCitiesParamEntity? = null
        var onFeed: Boolean? = null
        var feedOrderId: Int? = null
        var categories: List<CategoryDTO?>? = null
        var hasImage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> kind = stringAdapter.fromJson(reader)
                3 -> isRange = booleanAdapter.fromJson(reader)
                4 -> isMultiSelect = booleanAdapter.fromJson(reader)
                5 -> type = stringAdapter.fromJson(reader)
                6 -> suffix = stringAdapter.fromJson(reader)
                7 -> labelFrom = stringAdapter.fromJson(reader)
                8 -> labelTo = stringAdapter.fromJson(reader)
                9 -> selectedValueTo = stringAdapter.fromJson(reader)
                10 -> selectedValueFrom = stringAdapter.fromJson(reader)
                11 -> values = listOfFilterParamValueAdapter.fromJson(reader)
                12 -> cities = filterCitiesParamEntityAdapter.fromJson(reader)
                13 -> onFeed = booleanAdapter.fromJson(reader)
                14 -> feedOrderId = intAdapter.fromJson(reader)
                15 -> categories = listOfCategoryDTOAdapter.fromJson(reader)
                16 -> hasImage = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; it is needed so the reader is correctly positioned when this
        // object sits inside an array or another object.
        reader.endObject()
        return FilterParamEntity(
                id = id,
                name = name,
                kind = kind,
                isRange = isRange,
                isMultiSelect = isMultiSelect,
                type = type,
                suffix = suffix,
                labelFrom = labelFrom,
                labelTo = labelTo,
                selectedValueTo = selectedValueTo,
                selectedValueFrom = selectedValueFrom,
                values = values,
                cities = cities,
                onFeed = onFeed,
                feedOrderId = feedOrderId,
                categories = categories,
                hasImage = hasImage
        )
    }

    /**
     * Throws on a null entity rather than writing JSON null; callers needing nulls must wrap the
     * adapter with nullSafe().
     */
    fun writeEntity(writer: JsonWriter, value_: FilterParamEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Each key is written before its value, so an entity with id 7 and name "Price" starts as
        // {"id":7,"name":"Price".
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("is_range")
        booleanAdapter.toJson(writer, value_.isRange)
        writer.name("is_multi_select")
        booleanAdapter.toJson(writer, value_.isMultiSelect)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("suffix")
        stringAdapter.toJson(writer, value_.suffix)
        writer.name("label_from")
        stringAdapter.toJson(writer, value_.labelFrom)
        writer.name("label_to")
        stringAdapter.toJson(writer, value_.labelTo)
        writer.name("selected_value_to")
        stringAdapter.toJson(writer, value_.selectedValueTo)
        writer.name("selected_value_from")
        stringAdapter.toJson(writer, value_.selectedValueFrom)
        writer.name("values")
        listOfFilterParamValueAdapter.toJson(writer, value_.values)
        writer.name("cities")
        filterCitiesParamEntityAdapter.toJson(writer, value_.cities)
        writer.name("is_on_feed")
        booleanAdapter.toJson(writer, value_.onFeed)
        writer.name("feed_order_id")
        intAdapter.toJson(writer, value_.feedOrderId)
        writer.name("tree")
        // The categories property is written back under the key "tree", mirroring the read side.
        listOfCategoryDTOAdapter.toJson(writer, value_.categories)
        writer.name("with_image")
        booleanAdapter.toJson(writer, value_.hasImage)
        writer.endObject()
    }

    /**
     * Moshi calls this method, and it delegates to writeEntity, so a null value throws there.
     */
    override fun toJson(writer: JsonWriter, value: FilterParamEntity?) = writeEntity(writer, value)

    /**
     * The capacity 39 is the exact length of "GeneratedJsonAdapter(FilterParamEntity)": 21
     * characters for the prefix and its parenthesis, 17 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FilterParamEntity").append(')')
    }
}
