/*
 * Moshi adapter for Currency that reads "currency" and "symbol" in any order and skips every other
 * key. Neither field has a default, and both accept null. A missing key or a JSON null therefore
 * just leaves null, and an empty object yields Currency(null, null), so no mask or reflection is
 * needed. toJson always writes both names, null values included.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CurrencyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Currency>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "symbol")

    /**
     * One nullable String adapter is shared by both fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

    override fun toString(): String = "GeneratedJsonAdapter(Currency)"

    override fun fromJson(reader: JsonReader): Currency {
        var currency: String? = null
        var symbol: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key appears more than once, the last value read wins.
                    currency = stringAdapter.fromJson(reader)
                }

                1 -> {
                    symbol = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Currency(
            currency,
            symbol
        )
    }

    override fun toJson(writer: JsonWriter, value_: Currency?) {
        if (value_ == null) {
            // A null value is rejected. Nullable writes have to go through a nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("symbol")
        stringAdapter.toJson(writer, value_.symbol)
        writer.endObject()
    }
}
