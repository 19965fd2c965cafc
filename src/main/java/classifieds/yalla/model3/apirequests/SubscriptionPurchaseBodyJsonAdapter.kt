/*
 * Converts SubscriptionPurchaseBody to and from a JSON object with the keys ad_id, price_id and
 * flow_id, all of them required strings. fromJson matches each key to its slot by index, reads the
 * value with the one shared string adapter, and throws if a value is JSON null. Once the object
 * closes, it also throws if any key never appeared. Unknown keys are skipped, and a repeated key
 * keeps its last value. toJson always writes the three keys in that fixed order.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SubscriptionPurchaseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionPurchaseBody>() {
    /**
     * The index of each name is the branch that handles it: ad_id is 0, price_id is 1 and flow_id
     * is 2; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_id", "price_id", "flow_id")

    /**
     * One String adapter serves all three fields; the last argument is only the property name
     * Moshi reports if it cannot build the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "adId")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): SubscriptionPurchaseBody {
        var adId: String? = null
        var priceId: String? = null
        var flowId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> adId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("adId", "ad_id",
                        reader)
                1 -> priceId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("priceId",
                        "price_id", reader)
                2 -> flowId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("flowId",
                        "flow_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty with both the property and JSON names, so a body
        // lacking flow_id fails here even though the other two were read.
        return SubscriptionPurchaseBody(
                adId = adId ?: throw JsonExceptions.missingProperty("adId", "ad_id", reader),
                priceId = priceId ?: throw JsonExceptions.missingProperty("priceId", "price_id", reader),
                flowId = flowId ?: throw JsonExceptions.missingProperty("flowId", "flow_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionPurchaseBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_id")
        stringAdapter.toJson(writer, value.adId)
        writer.name("price_id")
        stringAdapter.toJson(writer, value.priceId)
        writer.name("flow_id")
        stringAdapter.toJson(writer, value.flowId)
        writer.endObject()
    }

    /**
     * A capacity of 46 is the exact length: 21 characters of prefix, 24 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("SubscriptionPurchaseBody").append(')')
        }
}
