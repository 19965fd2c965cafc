/*
 * Converts CartAdsLimitsEntity to and from JSON with Moshi, mapping the snake_case keys onto three
 * nullable properties. fromJson reads the object once, storing each known key's value and clearing
 * that key's bit in a mask. It then builds the object with the plain constructor when every key
 * was seen, or with the default-argument constructor otherwise. toJson writes all three keys in a
 * fixed order. The reflective constructor is looked up lazily and cached in a volatile field that
 * later calls share.
 */
package classifieds.yalla.features.profile.cart.limits.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet
import java.lang.reflect.Constructor

class CartAdsLimitsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartAdsLimitsEntity>() {
    /**
     * The key order fixes the indexes selectName returns, so it must match the numbered branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country_limit",
            "total_available",
            "category_limits")

    /**
     * One boxed Integer adapter serves both country_limit and total_available.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "countryLimit")

    private val categoryLimitsAdapter: JsonAdapter<List<CategoryLimitEntity>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CategoryLimitEntity::class.java),
            emptySet(), "categoryLimits")

    @Volatile
    private var constructorRef: Constructor<CartAdsLimitsEntity>? = null

    override fun fromJson(reader: JsonReader): CartAdsLimitsEntity {
        var countryLimit: Int? = null
        var totalAvailable: Int? = null
        var categoryLimits: List<CategoryLimitEntity>? = null
        // All bits start set. Bits 0, 1 and 2 stand for countryLimit, totalAvailable and
        // categoryLimits, and each is cleared once its key appears.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    countryLimit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    totalAvailable = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    categoryLimits = categoryLimitsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means all three low bits were cleared, so every key was present, even if its value
        // was JSON null.
        return if (mask0 == -8) {
            CartAdsLimitsEntity(
                    countryLimit = countryLimit,
                    totalAvailable = totalAvailable,
                    categoryLimits = categoryLimits
            )
        } else {
            // Otherwise the Kotlin default-argument constructor is used; its extra int is the
            // mask, and a set bit makes that parameter take its default. For example, only
            // country_limit present gives -2, so totalAvailable and categoryLimits fall back to
            // null.
            val localConstructor = constructorRef ?:
                    CartAdsLimitsEntity::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                    java.lang.Integer::class.java, MutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(
                    countryLimit,
                    totalAvailable,
                    categoryLimits,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CartAdsLimitsEntity?) {
        if (value == null) {
            // A null top-level value is rejected here, so nullable use needs the wrapped adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country_limit")
        nullableIntAdapter.toJson(writer, value.countryLimit)
        writer.name("total_available")
        nullableIntAdapter.toJson(writer, value.totalAvailable)
        writer.name("category_limits")
        categoryLimitsAdapter.toJson(writer, value.categoryLimits)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(")
                .append("CartAdsLimitsEntity").append(')').toString()
    }
}
