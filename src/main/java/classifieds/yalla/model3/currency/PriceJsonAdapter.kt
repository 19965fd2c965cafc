/*
 * Maps Price to and from a JSON object whose currency value is itself an object, handled by the
 * ISOCurrency adapter that Moshi supplies. Fields may arrive in any order and are held in nullable
 * locals until the object closes.
 */
package classifieds.yalla.model3.currency

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    private val options: JsonReader.Options = JsonReader.Options.of("price", "currency")
    private val priceAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, kotlin.collections.emptySet(), "price")
    private val currencyAdapter: JsonAdapter<ISOCurrency> = moshi.adapter<ISOCurrency>(ISOCurrency::class.java, kotlin.collections.emptySet(), "currency")

    override fun fromJson(reader: JsonReader): Price {
        var price: Double? = null
        var currency: ISOCurrency? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for either key throws here, while a missing key is only detected
                // after endObject.
                0 -> price = priceAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("price", "price", reader)
                1 -> currency = currencyAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("currency", "currency", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required; a missing one throws, reporting the reader's location.
        return Price(
            price = price ?: throw JsonExceptions.missingProperty("price", "price", reader),
            currency = currency ?: throw JsonExceptions.missingProperty("currency", "currency", reader)
        )
    }

    /**
     * The nested currency is written by its own adapter, which produces an inner object under the
     * currency key.
     */
    override fun toJson(writer: JsonWriter, value_: Price?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 27 equals 21 prefix characters plus 5 for the name plus the closing
        // parenthesis.
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("Price").append(')').toString()
    }
}
