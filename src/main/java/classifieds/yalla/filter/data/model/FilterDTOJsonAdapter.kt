/*
 * Converts between a JSON object and FilterDTO using Moshi's streaming reader and writer. A Moshi
 * instance is needed at construction, and from it the adapter fetches one nullable delegate
 * adapter per value type; these delegates are then reused for every field of that type. fromJson
 * matches keys against a fixed options table, so the table's index order drives which local each
 * value lands in, and unknown keys are skipped. toJson writes all fifteen keys in a fixed order
 * through the same delegates.
 */
package classifieds.yalla.filter.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FilterDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FilterDTO>() {
    /**
     * Index positions here are the case numbers in fromJson: "q" is 0, "radius" is 4 and
     * "parameters" is 14. A new key must be added at the same index in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("q", "price_to",
            "price_from", "without_negotiable", "radius", "currency", "location_lat",
            "location_lng", "sort_by", "category_id", "city_id", "banner_id", "suggestion_id",
            "is_payment", "parameters")

    /**
     * One String adapter serves q, currency, sortBy and suggestionId. The other delegates are
     * likewise shared among all fields of their type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "q")

    /**
     * javaObjectType requests the boxed Long, so a JSON null decodes to null instead of failing as
     * a primitive.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "priceTo")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "withoutNegotiable")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "radius")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "locationLat")

    /**
     * Builds the List<FilterParamDTO> type at runtime so Moshi can resolve an element adapter for
     * FilterParamDTO.
     */
    private val listAdapter: JsonAdapter<List<FilterParamDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            FilterParamDTO::class.java), emptySet(), "parameters")

    /**
     * The capacity of 31 equals the length of the result, GeneratedJsonAdapter(FilterDTO).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("FilterDTO").append(')')
    }

    /**
     * Every local starts null, so a key that is absent from the JSON yields a null field. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): FilterDTO {
        var q: String? = null
        var priceTo: Long? = null
        var priceFrom: Long? = null
        var withoutNegotiable: Boolean? = null
        var radius: Int? = null
        var currency: String? = null
        var locationLat: Double? = null
        var locationLng: Double? = null
        var sortBy: String? = null
        var categoryId: Long? = null
        var cityId: Long? = null
        var bannerId: Long? = null
        var suggestionId: String? = null
        var isPayment: Boolean? = null
        var parameters: List<FilterParamDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching options index, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> q = stringAdapter.fromJson(reader)
                1 -> priceTo = longAdapter.fromJson(reader)
                2 -> priceFrom = longAdapter.fromJson(reader)
                3 -> withoutNegotiable = booleanAdapter.fromJson(reader)
                4 -> radius = intAdapter.fromJson(reader)
                5 -> currency = stringAdapter.fromJson(reader)
                6 -> locationLat = doubleAdapter.fromJson(reader)
                7 -> locationLng = doubleAdapter.fromJson(reader)
                8 -> sortBy = stringAdapter.fromJson(reader)
                9 -> categoryId = longAdapter.fromJson(reader)
                10 -> cityId = longAdapter.fromJson(reader)
                11 -> bannerId = longAdapter.fromJson(reader)
                12 -> suggestionId = stringAdapter.fromJson(reader)
                13 -> isPayment = booleanAdapter.fromJson(reader)
                14 -> parameters = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the reader must be positioned at the object's end for this
        // to succeed.
        reader.endObject()
        return FilterDTO(
                q = q,
                priceTo = priceTo,
                priceFrom = priceFrom,
                withoutNegotiable = withoutNegotiable,
                radius = radius,
                currency = currency,
                locationLat = locationLat,
                locationLng = locationLng,
                sortBy = sortBy,
                categoryId = categoryId,
                cityId = cityId,
                bannerId = bannerId,
                suggestionId = suggestionId,
                isPayment = isPayment,
                parameters = parameters
        )
    }

    /**
     * A null top-level value throws here, and callers wanting null support must wrap the adapter
     * with nullSafe(). A null field, by contrast, is passed to its delegate, and whether that key
     * then appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: FilterDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are emitted in declaration order, matching the options table order used when
        // reading.
        writer.beginObject()
        writer.name("q")
        this.stringAdapter.toJson(writer, value.q)
        writer.name("price_to")
        this.longAdapter.toJson(writer, value.priceTo)
        writer.name("price_from")
        this.longAdapter.toJson(writer, value.priceFrom)
        writer.name("without_negotiable")
        this.booleanAdapter.toJson(writer, value.withoutNegotiable)
        writer.name("radius")
        this.intAdapter.toJson(writer, value.radius)
        writer.name("currency")
        this.stringAdapter.toJson(writer, value.currency)
        writer.name("location_lat")
        this.doubleAdapter.toJson(writer, value.locationLat)
        writer.name("location_lng")
        this.doubleAdapter.toJson(writer, value.locationLng)
        writer.name("sort_by")
        this.stringAdapter.toJson(writer, value.sortBy)
        writer.name("category_id")
        this.longAdapter.toJson(writer, value.categoryId)
        writer.name("city_id")
        this.longAdapter.toJson(writer, value.cityId)
        writer.name("banner_id")
        this.longAdapter.toJson(writer, value.bannerId)
        writer.name("suggestion_id")
        this.stringAdapter.toJson(writer, value.suggestionId)
        writer.name("is_payment")
        this.booleanAdapter.toJson(writer, value.isPayment)
        writer.name("parameters")
        this.listAdapter.toJson(writer, value.parameters)
        writer.endObject()
    }
}
