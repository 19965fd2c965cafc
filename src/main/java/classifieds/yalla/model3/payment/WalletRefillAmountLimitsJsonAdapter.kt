/*
 * Converts WalletRefillAmountLimits to and from a JSON object with the keys id, min, max and
 * currency, using Moshi. fromJson walks the object once and matches each key against a prebuilt
 * options table. It hands each value to a Long or Int adapter that was obtained from the Moshi
 * instance at construction. toJson writes the same four keys in a fixed order. Every field is
 * required: a JSON null throws as soon as it is read, and a key still absent when the object ends
 * throws after endObject.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WalletRefillAmountLimitsJsonAdapter(moshi: Moshi) : JsonAdapter<WalletRefillAmountLimits>() {

    /**
     * Position in this list is the branch number matched in fromJson: id is 0, min 1, max 2 and
     * currency 3. Reordering the list without changing the branches sends values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "min", "max", "currency")

    /**
     * One adapter serves id, min and max, since all three are Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Int::class.java is the primitive int type, unlike the javaObjectType that nullable fields
     * use.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currency")

    /**
     * Capacity 46 equals the final length: 21 characters for the prefix, 24 for the name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("WalletRefillAmountLimits").append(')')
    }

    /**
     * Keys may arrive in any order. For {"max":5000,"min":100,"id":1,"currency":2,"x":true}, x
     * maps to -1 and is skipped, and the result has id 1, min 100, max 5000 and currency 2. A
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): WalletRefillAmountLimits {
        var id: Long? = null
        var min: Long? = null
        var max: Long? = null
        var currency: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    min = longAdapter.fromJson(reader)
                    if (min == null) {
                        throw Util.unexpectedNull("min", "min", reader)
                    }
                }
                2 -> {
                    max = longAdapter.fromJson(reader)
                    if (max == null) {
                        throw Util.unexpectedNull("max", "max", reader)
                    }
                }
                3 -> {
                    currency = intAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                -1 -> {
                    // -1 means the name is not in options. Both the name and its value must be
                    // consumed so that the reader sits at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object has been read, so they catch absent keys. A
        // key that was present but held null already threw inside the loop.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (min == null) {
            throw Util.missingProperty("min", "min", reader)
        }
        if (max == null) {
            throw Util.missingProperty("max", "max", reader)
        }
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        return WalletRefillAmountLimits(
                id = id,
                min = min,
                max = max,
                currency = currency
                )
    }

    /**
     * A null value is rejected rather than written as JSON null. Callers that need null output
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WalletRefillAmountLimits?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("min")
        longAdapter.toJson(writer, value_.min)
        writer.name("max")
        longAdapter.toJson(writer, value_.max)
        writer.name("currency")
        intAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }
}
