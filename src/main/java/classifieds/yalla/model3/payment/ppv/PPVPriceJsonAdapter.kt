/*
 * Maps a PPVPrice to and from a JSON object with eight keys, turning snake_case names such as
 * price_per_day into the Kotlin properties. The five Long values share one adapter, and separate
 * Boolean, String and List<Int> adapters come from the Moshi instance passed in. fromJson accepts
 * keys in any order, skips unknown ones and checks required values only once the object is closed;
 * toJson emits all eight keys in one fixed order.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

internal class PPVPriceJsonAdapter(moshi: Moshi) : JsonAdapter<PPVPrice>() {
    /**
     * The position of each name is the index that selectName returns, from 0 for id to 7 for
     * products, and the when branches below rely on this order.
     */
    private val options = JsonReader.Options.of("id", "price_per_day", "min_impression",
            "fact_impression", "max_impression", "default", "analytics", "products")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDefault")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "analytics")
    /**
     * The element type is the boxed Integer class because a parameterized List cannot take the
     * primitive int type.
     */
    private val listAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "products")

    /**
     * Each local stays null until its key is read, so null means not seen, which is how absent
     * required keys are caught after the loop.
     */
    override fun fromJson(reader: JsonReader): PPVPrice {
        var id: Long? = null
        var pricePerDay: Long? = null
        var minimalAmountOfImpressions: Long? = null
        var factImpressions: Long? = null
        var maximalAmountOfImpressions: Long? = null
        var isDefault: Boolean? = null
        var analytics: String? = null
        var products: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The six required values reject an explicit JSON null at once, and a duplicate
                // key simply replaces the earlier value.
                0 -> id = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> pricePerDay = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("pricePerDay", "price_per_day", reader)
                2 -> minimalAmountOfImpressions = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("minimalAmountOfImpressions", "min_impression", reader)
                3 -> factImpressions = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("factImpressions", "fact_impression", reader)
                4 -> maximalAmountOfImpressions = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("maximalAmountOfImpressions", "max_impression", reader)
                5 -> isDefault = booleanAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("isDefault", "default", reader)
                // Analytics and products have no null check, so either an absent key or a null
                // result from the adapter leaves the property null.
                6 -> analytics = stringAdapter.fromJson(reader)
                7 -> products = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so skipName must run
                    // first, and skipValue then discards that key's value, leaving the reader on
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here, after the whole object has been read, and
        // the error names both the property and its JSON key.
        return PPVPrice(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                pricePerDay = pricePerDay ?: throw JsonExceptions.missingProperty("pricePerDay", "price_per_day",
                        reader),
                minimalAmountOfImpressions = minimalAmountOfImpressions ?: throw JsonExceptions.missingProperty(
                        "minimalAmountOfImpressions", "min_impression", reader),
                factImpressions = factImpressions ?: throw JsonExceptions.missingProperty("factImpressions",
                        "fact_impression", reader),
                maximalAmountOfImpressions = maximalAmountOfImpressions ?: throw JsonExceptions.missingProperty(
                        "maximalAmountOfImpressions", "max_impression", reader),
                isDefault = isDefault ?: throw JsonExceptions.missingProperty("isDefault", "default", reader),
                analytics = analytics,
                products = products
        )
    }

    /**
     * Nullable analytics and products are still written under their keys, with the value passed
     * straight to their adapters.
     */
    override fun toJson(writer: JsonWriter, value: PPVPrice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("price_per_day")
        longAdapter.toJson(writer, value.pricePerDay)
        writer.name("min_impression")
        longAdapter.toJson(writer, value.minimalAmountOfImpressions)
        writer.name("fact_impression")
        longAdapter.toJson(writer, value.factImpressions)
        writer.name("max_impression")
        longAdapter.toJson(writer, value.maximalAmountOfImpressions)
        writer.name("default")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("analytics")
        stringAdapter.toJson(writer, value.analytics)
        writer.name("products")
        listAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PPVPrice)"
}
