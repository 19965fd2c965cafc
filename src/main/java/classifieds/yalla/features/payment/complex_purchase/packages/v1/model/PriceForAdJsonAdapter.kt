/*
 * Converts PriceForAd to and from a JSON object. fromJson matches each name against a three-entry
 * option table and reads each value with a primitive adapter taken from Moshi. It builds the
 * object only after endObject, once all three fields are known. toJson writes the keys back in a
 * fixed order: ad_id, package_id, price.
 */
package classifieds.yalla.features.payment.complex_purchase.packages.v1.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PriceForAdJsonAdapter(moshi: Moshi) : JsonAdapter<PriceForAd>() {
    /**
     * The order of these names fixes the indexes 0, 1 and 2 that the when in fromJson relies on,
     * so reordering them swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_id", "package_id",
            "price")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "adId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "packageId")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "price")

    /**
     * The locals start as null so that a key left out of the JSON can be told apart from a real
     * zero value.
     */
    override fun fromJson(reader: JsonReader): PriceForAd {
        var adId: Long? = null
        var packageId: Int? = null
        var price: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one, because each
                // branch simply reassigns.
                0 -> adId =
                        longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adId", "ad_id", reader)
                1 -> packageId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("packageId", "package_id", reader)
                2 -> price =
                        floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"ad_id":5,"price":1.5}, packageId stays null and missingProperty throws for
        // package_id. {"ad_id":0,"package_id":0,"price":0} succeeds, since zero is a present
        // value.
        return PriceForAd(
                adId = adId ?: throw Util.missingProperty("adId", "ad_id", reader),
                packageId = packageId ?: throw Util.missingProperty("packageId", "package_id", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PriceForAd?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_id")
        longAdapter.toJson(writer, value_.adId)
        writer.name("package_id")
        intAdapter.toJson(writer, value_.packageId)
        writer.name("price")
        floatAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("PriceForAd")
            append(')')
        }
}
