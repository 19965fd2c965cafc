/*
 * Reads and writes FreedomOrderResponse, mapping the single JSON key id to deferredId. fromJson
 * ignores every other key and fails on a null id. After the object closes, it also fails if id was
 * missing. toJson writes just that one key.
 */
package classifieds.yalla.features.cart.checkout.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FreedomOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreedomOrderResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "deferredId")

    /**
     * 42 is the exact length of GeneratedJsonAdapter(FreedomOrderResponse).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FreedomOrderResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FreedomOrderResponse {
        var deferredId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated id key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> deferredId = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("deferredId",
                        "id", reader)
            }
        }
        reader.endObject()
        // This check runs after endObject, so an absent id is reported only once the whole object
        // has been consumed.
        return FreedomOrderResponse(
                deferredId = deferredId ?: throw JsonExceptions.missingProperty("deferredId", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreedomOrderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.deferredId)
        writer.endObject()
    }
}
