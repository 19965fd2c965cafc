/*
 * Converts CampaignProductPrice to and from a JSON object with the keys id and price. fromJson
 * walks the object key by key, keeps the last value seen for each key and skips unknown keys. It
 * fails if either key is missing or null. toJson writes both keys in a fixed order and rejects a
 * null value.
 */
package classifieds.yalla.features.payment.ppv.model

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CampaignProductPriceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CampaignProductPrice>() {

    public override fun toString() = buildString(42) {
        append("GeneratedJsonAdapter(").append("CampaignProductPrice").append(')')
    }

    /**
     * The position of each name in this list is the number selectName returns, so the when
     * branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "price")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "price")

    override fun fromJson(reader: JsonReader): CampaignProductPrice {
        var id: Int? = null
        var price: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once instead of leaving id unset; for example
                // {"id":null,"price":5} fails on id.
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> price = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("price", "price", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked only after the whole object is read, so {"price":5} fails here
        // with a missing id.
        return CampaignProductPrice(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                price = price ?: throw JsonExceptions.missingProperty("price", "price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CampaignProductPrice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("price")
        longAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
