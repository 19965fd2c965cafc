/*
 * Maps Currency to and from JSON with Moshi, using a single String adapter for both fields.
 * Currency has no defaulted parameters, so fromJson needs no bitmask and always calls the
 * constructor directly.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<Currency>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency", "symbol")

    /**
     * Shared by both fields; the "currency" argument only names the field in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "currency")

    override fun fromJson(reader: JsonReader): Currency {
        reader.beginObject()
        // A key missing from the JSON leaves its value null, which Currency accepts.
        var currency: String? = null
        var symbol: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader)
                1 -> symbol = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Currency(
            currency = currency,
            symbol = symbol
        )
    }

    override fun toJson(writer: JsonWriter, value_: Currency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("symbol")
        stringAdapter.toJson(writer, value_.symbol)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Currency").append(')')
        }
    }
}
