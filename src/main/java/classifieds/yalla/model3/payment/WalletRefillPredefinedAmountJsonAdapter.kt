/*
 * Reads and writes WalletRefillPredefinedAmount as a JSON object with the keys id, sum, currency,
 * discount and default, through Moshi. fromJson scans the keys once and routes each one through
 * the options table to a Long, Int, nullable Int or Boolean adapter built in the constructor.
 * Unknown keys are skipped. id, sum, currency and default must be present and non-null. discount
 * stays null when it is missing or null. toJson writes the five keys in the same order and refuses
 * a null value.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WalletRefillPredefinedAmountJsonAdapter(moshi: Moshi) : JsonAdapter<WalletRefillPredefinedAmount>() {

    /**
     * Position in this list is the branch number in fromJson, so discount is 3 and default is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sum", "currency", "discount", "default")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currency")

    /**
     * Int::class.javaObjectType requests the boxed Integer type, which allows a null result. That
     * is why discount needs no null check here.
     */
    private val discountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "discount")

    /**
     * Fills isDefault from the JSON key default. Because the property name differs from the key,
     * the errors below pass both names.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDefault")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("WalletRefillPredefinedAmount").append(')')
    }

    override fun fromJson(reader: JsonReader): WalletRefillPredefinedAmount {
        var id: Long? = null
        var sum: Long? = null
        var currency: Int? = null
        var discount: Int? = null
        var isDefault: Boolean? = null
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
                    sum = longAdapter.fromJson(reader)
                    if (sum == null) {
                        throw Util.unexpectedNull("sum", "sum", reader)
                    }
                }
                2 -> {
                    currency = intAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                // There is no null check here. {"discount":null} and an absent discount both leave
                // discount null, while {"discount":15} gives 15.
                3 -> {
                    discount = discountAdapter.fromJson(reader)
                }
                4 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                    if (isDefault == null) {
                        // The message names the property isDefault and the JSON key default, so it
                        // points at what the payload actually contained.
                        throw Util.unexpectedNull("isDefault", "default", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (sum == null) {
            throw Util.missingProperty("sum", "sum", reader)
        }
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        // discount is not checked after the loop because the constructor takes Int?.
        if (isDefault == null) {
            throw Util.missingProperty("isDefault", "default", reader)
        }
        return WalletRefillPredefinedAmount(
                id = id,
                sum = sum,
                currency = currency,
                discount = discount,
                isDefault = isDefault
                )
    }

    /**
     * Throws on a null value instead of writing null. Wrap the adapter with nullSafe() to accept
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: WalletRefillPredefinedAmount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("sum")
        longAdapter.toJson(writer, value_.sum)
        writer.name("currency")
        intAdapter.toJson(writer, value_.currency)
        writer.name("discount")
        discountAdapter.toJson(writer, value_.discount)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.endObject()
    }
}
