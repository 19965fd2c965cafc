/*
 * Reads and writes WalletBalance as a JSON object whose four keys are all required and non-null.
 * fromJson collects values into nullable locals as the keys arrive, in any order. It fails at once
 * on an explicit null, and after the object closes it fails if any key never appeared. Unknown
 * keys are skipped.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WalletBalanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletBalance>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "user_id",
        "balance",
        "currency")

    /**
     * Primitive long adapter shared by id, user_id and balance.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val currencyAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "currency")

    override fun fromJson(reader: JsonReader): WalletBalance {
        var id: Long? = null
        var userId: Long? = null
        var balance: Long? = null
        var currency: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected here with unexpectedNull, which names both the
                    // Kotlin property and the JSON key. A repeated key overwrites the earlier
                    // value.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    userId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                }
                2 -> {
                    balance = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                            "balance", reader)
                }
                3 -> {
                    currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                            "currency", reader)
                }
                -1 -> {
                    // selectName does not consume unmatched keys, so the name and the value are
                    // skipped explicitly.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so when both id and currency are missing
        // the error reports id.
        return WalletBalance(
            id = id ?: throw Util.missingProperty("id", "id", reader), 
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader), 
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader), 
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
        )
    }

    /**
     * A null WalletBalance throws rather than being written as null. All four fields are non-null,
     * so each key is always written with a number.
     */
    override fun toJson(writer: JsonWriter, value: WalletBalance?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("user_id")
        idAdapter.toJson(writer, value.userId)
        writer.name("balance")
        idAdapter.toJson(writer, value.balance)
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WalletBalance").append(')')
    }
}
