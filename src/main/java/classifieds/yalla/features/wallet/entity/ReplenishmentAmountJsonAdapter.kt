/*
 * Converts ReplenishmentAmount to and from a JSON object with the keys amount, isDefault and
 * discount. amount and isDefault must be present and non-null. discount may be missing or null,
 * and then it stays null. Unknown keys are skipped. The nested amount object is handled by the
 * adapter Moshi supplies for Price.
 */
package classifieds.yalla.features.wallet.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReplenishmentAmountJsonAdapter(moshi: Moshi) : JsonAdapter<ReplenishmentAmount>() {
    private val options = JsonReader.Options.of("amount", "isDefault", "discount")
    private val amountAdapter = moshi.adapter<Price>(Price::class.java, emptySet(), "amount")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isDefault")
    /**
     * The boxed Int type is used so that discount can hold null, unlike the primitive Boolean used
     * for isDefault.
     */
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "discount")

    override fun fromJson(reader: JsonReader): ReplenishmentAmount {
        var amount: Price? = null
        var isDefault: Boolean? = null
        var discount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> isDefault = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
                // There is no null check here: a JSON null leaves discount null, and a repeated
                // key overwrites an earlier value.
                2 -> discount = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReplenishmentAmount(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
                discount = discount
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ReplenishmentAmount" + ")"
    }

    override fun toJson(writer: JsonWriter, value: ReplenishmentAmount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("discount")
        // When discount is null, a null value is written; whether the key then appears depends on
        // the writer's serializeNulls setting.
        integerAdapter.toJson(writer, value.discount)
        writer.endObject()
    }
}
