/*
 * Converts CheckoutResponse to and from JSON with Moshi. Neither field has a default, so no mask
 * or reflected constructor is needed. fromJson collects the two values, skips unknown keys, and
 * passes the values straight to the constructor. toJson writes amount, then id.
 */
package classifieds.yalla.features.cart.checkout.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckoutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount", "id")

    /**
     * Primitive long adapter, shared by amount and orderId.
     */
    private val amountAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),"amount"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"CheckoutResponse"})"

    override fun fromJson(reader: JsonReader): CheckoutResponse {
        var amount: Long? = null
        var orderId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = amountAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("amount", "amount",
                    reader
                )
                1 -> orderId = amountAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "orderId", "id",
                    reader
                )
            }
        }
        reader.endObject()

        // A key absent from the JSON leaves its local null, so construction throws a
        // missing-property error naming both the Kotlin name and the JSON name.
        return CheckoutResponse(
            amount = amount ?: throw JsonExceptions.missingProperty("amount", "amount", reader),
            orderId = orderId ?: throw JsonExceptions.missingProperty("orderId", "id", reader)
            )
    }

    /**
     * Throws on a null response instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CheckoutResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("id")
        amountAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }
}
