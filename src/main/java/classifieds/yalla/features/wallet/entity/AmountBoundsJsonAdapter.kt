/*
 * Converts AmountBounds to and from a JSON object with "from" and "to" keys. Both values go
 * through one Price adapter, and a read fails unless each key is present and non-null.
 */
package classifieds.yalla.features.wallet.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmountBoundsJsonAdapter(moshi: Moshi) : JsonAdapter<AmountBounds>() {

    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    /**
     * One adapter serves both fields because they share the Price type.
     */
    private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java, emptySet(), "from")

    override fun fromJson(reader: JsonReader): AmountBounds {
        var price1: Price? = null
        var price2: Price? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index within options, so 0 is "from", 1 is "to" and -1 is any
            // other key, which is skipped with its value.
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here at once; if a key repeats, its last value wins.
                0 -> price1 = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> price2 = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, and missingProperty then throws.
        return AmountBounds(
                price1 ?: throw Util.missingProperty("from", "from", reader),
                price2 ?: throw Util.missingProperty("to", "to", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AmountBounds?) {
        if (value_ == null) {
            // Callers that need nullable values must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        priceAdapter.toJson(writer, value_.from)
        writer.name("to")
        priceAdapter.toJson(writer, value_.to)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(34).append("GeneratedJsonAdapter(").append("AmountBounds").append(')').toString()

}
