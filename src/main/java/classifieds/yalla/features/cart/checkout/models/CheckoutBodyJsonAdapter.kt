/*
 * Converts CheckoutBody to and from JSON with Moshi. fromJson clears one bit of mask0 for each key
 * it finds, so after the loop the mask records which of the four constructor arguments were
 * absent. If all four arrived, the plain constructor runs. Otherwise the cached reflected
 * constructor receives the mask, so Kotlin fills the absent arguments with their declared
 * defaults. toJson writes all four keys in a fixed order.
 */
package classifieds.yalla.features.cart.checkout.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CheckoutBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutBody>() {
    @Volatile
    private var cachedConstructor: Constructor<CheckoutBody>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "ad_ids", "values")

    /**
     * Decodes both lat and lng, since they share the Double? type.
     */
    private val latAdapter: JsonAdapter<Double?> = moshi.adapter(
       Double::class.javaObjectType, emptySet(), "lat"
    )


    private val adIdsAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(), "adIds"
    )

    private val valuesAdapter: JsonAdapter<List<CheckoutValue>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CheckoutValue::class.java),
        emptySet(), "values"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"CheckoutBody"})"

    override fun fromJson(reader: JsonReader): CheckoutBody {
        var lat: Double? = null
        var lng: Double? = null
        var adIds: List<Long>? = null
        var values: List<CheckoutValue>? = null
        // Bits 0 to 3 map to lat, lng, ad_ids and values, in constructor order.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lat = latAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lng = latAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null for ad_ids fails here instead of falling back to the empty
                    // default; only a missing key gets the default.
                    adIds = adIdsAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("adIds","ad_ids",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    values = valuesAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("values","values",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared. The non-null asserts below hold because
        // those bits are cleared only after a non-null assignment.
        return if (mask0 == 0xfffffff0.toInt()) {
            CheckoutBody(
                lat = lat,
                lng = lng,
                adIds = adIds!!,
                values = values!!
            )
        } else {
            // Example: a body with only ad_ids and values leaves mask0 as 0xfffffff3, so bits 0
            // and 1 make lat and lng take their null defaults.
            val localConstructor: Constructor<CheckoutBody>? = this.cachedConstructor
            if (localConstructor === null) {
                val constructorRef = CheckoutBody::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    List::class.java,
                    List::class.java,
                    Int::class.java,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.cachedConstructor = constructorRef
                constructorRef
            } else {
                localConstructor
            }.newInstance(
                lat,
                lng,
                adIds,
                values,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null body rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CheckoutBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lat")
        latAdapter.toJson(writer, value.lat)
        writer.name("lng")
        latAdapter.toJson(writer, value.lng)
        writer.name("ad_ids")
        adIdsAdapter.toJson(writer, value.adIds)
        writer.name("values")
        valuesAdapter.toJson(writer, value.values)
        writer.endObject()
    }
}
