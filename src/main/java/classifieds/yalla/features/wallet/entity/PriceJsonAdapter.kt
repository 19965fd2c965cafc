/*
 * Reads and writes a Price as a JSON object with the keys price, currency,
 * formatted_price_with_currency and formatted_decimal_price. fromJson reads the object key by key
 * and keeps each field in a nullable local. It builds the Price only after endObject, so the key
 * order in the input does not matter. toJson writes the four keys in a fixed order. The Currency
 * part is handled by whatever adapter the Moshi instance supplies for Currency.
 */
package classifieds.yalla.features.wallet.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the branches of the when in fromJson.
     */
    private val options = JsonReader.Options.of("price", "currency", "formatted_price_with_currency", "formatted_decimal_price")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "price")
    private val currencyAdapter = moshi.adapter<Currency>(Currency::class.java, emptySet(), "currency")
    /**
     * One string adapter serves both formatted fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "formattedPriceWithCurrency")

    override fun fromJson(reader: JsonReader): Price {
        var price: Long? = null
        var currency: Currency? = null
        var formattedPriceWithCurrency: String? = null
        var formattedPrice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value; an explicit JSON null for any
            // of the four keys fails at once with unexpectedNull.
            when (reader.selectName(options)) {
                0 -> price = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                1 -> currency = currencyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currency", "currency", reader)
                2 -> formattedPriceWithCurrency = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("formattedPriceWithCurrency",
                                "formatted_price_with_currency", reader)
                3 -> formattedPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedPrice",
                        "formatted_decimal_price", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops only the key, so the value after it must be skipped too
                    // before the loop asks for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four fields are required: a key missing from the object throws missingProperty,
        // naming both the Kotlin property and the JSON key.
        return Price(
                price = price ?: throw Util.missingProperty("price", "price", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                formattedPriceWithCurrency = formattedPriceWithCurrency ?: throw Util.missingProperty("formattedPriceWithCurrency",
                        "formatted_price_with_currency", reader),
                formattedPrice = formattedPrice ?: throw Util.missingProperty("formattedPrice", "formatted_decimal_price",
                        reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Price" + ")"
    }

    /**
     * A null Price throws instead of being written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Price?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("price")
        longAdapter.toJson(writer, value.price)
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("formatted_price_with_currency")
        stringAdapter.toJson(writer, value.formattedPriceWithCurrency)
        writer.name("formatted_decimal_price")
        stringAdapter.toJson(writer, value.formattedPrice)
        writer.endObject()
    }
}
