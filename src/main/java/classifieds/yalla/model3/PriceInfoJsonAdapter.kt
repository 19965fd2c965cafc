/*
 * Maps PriceInfo to and from a JSON object with keys min_price and discount, both optional. One
 * nullable Int adapter reads and writes both, so a JSON null and an absent key end the same way,
 * as null. Unknown keys are skipped, and toJson rejects a null PriceInfo instead of writing null.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PriceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PriceInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min_price", "discount")

    /**
     * The boxed Int type lets null pass through rather than fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minPrice")

    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PriceInfo").append(')')
    }

    public override fun fromJson(reader: JsonReader): PriceInfo {
        reader.beginObject()
        var minPrice: Int? = null
        var discount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minPrice = nullableIntAdapter.fromJson(reader)
                1 -> discount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property is required, so {} yields PriceInfo(null, null) without error.
        return PriceInfo(
            minPrice = minPrice,
            discount = discount
        )
    }

    public override fun toJson(writer: JsonWriter, value: PriceInfo?) {
        if (value == null) {
            // Callers that need to write a nullable value must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min_price")
        nullableIntAdapter.toJson(writer, value.minPrice)
        writer.name("discount")
        nullableIntAdapter.toJson(writer, value.discount)
        writer.endObject()
    }
}
