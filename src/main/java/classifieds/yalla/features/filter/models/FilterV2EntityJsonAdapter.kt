/*
 * Converts FilterV2Entity to and from a JSON object with Moshi, using the same snake_case keys as
 * the entity's @Json annotations. The constructor fetches one delegate adapter per value type from
 * the supplied Moshi once, and fromJson and toJson reuse them on every call. Reading matches each
 * key by index against a prebuilt Options table, leaves absent keys null and skips unknown ones.
 * Writing names all fifteen keys in a fixed order. Whether a null field actually appears in the
 * output depends on the writer's serializeNulls setting.
 */
package classifieds.yalla.features.filter.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterV2EntityJsonAdapter(moshi: Moshi) : JsonAdapter<FilterV2Entity>() {
    /**
     * selectName returns a key's position in this list, so the indices in fromJson's when branches
     * must stay aligned. Inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("q",
            "price_to",
            "price_from",
            "without_negotiable",
            "radius",
            "currency",
            "location_lat",
            "location_lng",
            "sort_by",
            "category_id",
            "city_id",
            "banner_id",
            "suggestion_id",
            "is_payment",
            "parameters")

    /**
     * This single String adapter serves q, currency, sort_by and suggestion_id.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "q")

    /**
     * javaObjectType requests the boxed Long, whose Moshi adapter accepts JSON null. The primitive
     * long adapter would reject null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "priceTo")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "withoutNegotiable")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "radius")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "locationLat")

    /**
     * newParameterizedType builds List<FilterParamEntity> so Moshi resolves a list adapter that
     * decodes each element with FilterParamEntity's adapter.
     */
    private val parametersAdapter: JsonAdapter<List<FilterParamEntity>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FilterParamEntity::class.java),
            emptySet(), "parameters")

    /**
     * Every field starts as null, so a missing key yields null. If a key appears twice, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): FilterV2Entity {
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
        var parameters: List<FilterParamEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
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
                14 -> parameters = parametersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value to be read as though it were
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} produces an entity with all fields null
        // rather than an error.
        return FilterV2Entity(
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

    override fun toJson(writer: JsonWriter, value: FilterV2Entity?) {
        // The check runs before beginObject, so nothing partial is written when value is null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the Options table, although readers do not depend
        // on that order.
        writer.beginObject()
        writer.name("q")
        stringAdapter.toJson(writer, value.q)
        writer.name("price_to")
        longAdapter.toJson(writer, value.priceTo)
        writer.name("price_from")
        longAdapter.toJson(writer, value.priceFrom)
        writer.name("without_negotiable")
        booleanAdapter.toJson(writer, value.withoutNegotiable)
        writer.name("radius")
        intAdapter.toJson(writer, value.radius)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("location_lat")
        doubleAdapter.toJson(writer, value.locationLat)
        writer.name("location_lng")
        doubleAdapter.toJson(writer, value.locationLng)
        writer.name("sort_by")
        stringAdapter.toJson(writer, value.sortBy)
        writer.name("category_id")
        longAdapter.toJson(writer, value.categoryId)
        writer.name("city_id")
        longAdapter.toJson(writer, value.cityId)
        writer.name("banner_id")
        longAdapter.toJson(writer, value.bannerId)
        writer.name("suggestion_id")
        stringAdapter.toJson(writer, value.suggestionId)
        writer.name("is_payment")
        booleanAdapter.toJson(writer, value.isPayment)
        writer.name("parameters")
        // The list adapter writes the array, delegating each element to FilterParamEntity's
        // adapter.
        parametersAdapter.toJson(writer, value.parameters)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is exactly the label length: 21 characters for "GeneratedJsonAdapter(", 14
        // for "FilterV2Entity" and 1 for ")" make 36, so the builder never grows.
        val result = StringBuilder(36)
        result.append("GeneratedJsonAdapter(").append("FilterV2Entity").append(')')
        return result.toString()
    }
}
