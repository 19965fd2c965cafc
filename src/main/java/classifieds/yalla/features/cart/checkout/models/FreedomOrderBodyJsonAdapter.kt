/*
 * Reads and writes FreedomOrderBody as JSON with the keys order_id and flow_id. fromJson reads
 * each known key through a typed adapter and skips the rest. It builds the object only after the
 * closing brace, so a null value or a missing key for either field fails the whole read. toJson
 * writes both keys in the same order every time.
 */
package classifieds.yalla.features.cart.checkout.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FreedomOrderBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreedomOrderBody>() {
    /**
     * selectName returns 0 for order_id and 1 for flow_id, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_id", "flow_id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "orderId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "flowId")

    /**
     * 38 is the exact length of GeneratedJsonAdapter(FreedomOrderBody).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FreedomOrderBody").append(')')
    }

    override fun fromJson(reader: JsonReader): FreedomOrderBody {
        var orderId: Long? = null
        var flowId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderId = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("orderId",
                        "order_id", reader)
                1 -> flowId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("flowId",
                        "flow_id", reader)
            }
        }
        reader.endObject()
        // Example: input with only order_id arrives here with flowId null and fails, naming flowId
        // and flow_id.
        return FreedomOrderBody(
                orderId = orderId ?: throw JsonExceptions.missingProperty("orderId", "order_id", reader),
                flowId = flowId ?: throw JsonExceptions.missingProperty("flowId", "flow_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreedomOrderBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        longAdapter.toJson(writer, value_.orderId)
        writer.name("flow_id")
        intAdapter.toJson(writer, value_.flowId)
        writer.endObject()
    }
}
