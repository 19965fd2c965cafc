/*
 * Converts CategoryLimitEntity to and from JSON with Moshi, mapping four snake_case keys onto
 * nullable properties. fromJson reads the object once, keeping each known value and clearing that
 * key's bit in a mask. It then picks the plain constructor when all four keys appeared, or the
 * default-argument constructor otherwise. The children key is read and written through a list
 * adapter that goes back through Moshi for each element, so nested category trees are handled
 * recursively. The reflective constructor is cached in a volatile field after first use.
 */
package classifieds.yalla.features.profile.cart.limits.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryLimitEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryLimitEntity>() {
    /**
     * The key order fixes the indexes returned by selectName, so it must match the numbered
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_id",
            "free_ads",
            "free_ads_limit",
            "children")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            kotlin.collections.emptySet(), "categoryId")

    /**
     * One boxed Integer adapter serves both free_ads and free_ads_limit.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            kotlin.collections.emptySet(), "freeAds")

    /**
     * Each element of this list is parsed by Moshi's CategoryLimitEntity adapter, which gives the
     * recursion for nested children.
     */
    private val childrenAdapter: JsonAdapter<List<CategoryLimitEntity>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CategoryLimitEntity::class.java),
            kotlin.collections.emptySet(), "children")

    @Volatile
    private var constructorRef: Constructor<CategoryLimitEntity>? = null

    override fun fromJson(reader: JsonReader): CategoryLimitEntity {
        var categoryId: Long? = null
        var freeAds: Int? = null
        var freeAdsLimit: Int? = null
        var children: List<CategoryLimitEntity>? = null
        // All bits start set. Bits 0 to 3 stand for categoryId, freeAds, freeAdsLimit and
        // children, and each is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoryId = longAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    freeAds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    freeAdsLimit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    children = childrenAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means all four low bits were cleared, so every key appeared, even with a JSON null
        // value.
        return if (mask0 == -16) {
            CategoryLimitEntity(
                    categoryId = categoryId,
                    freeAds = freeAds,
                    freeAdsLimit = freeAdsLimit,
                    children = children
            )
        } else {
            // Otherwise the Kotlin default-argument constructor takes the mask, and each set bit
            // makes that parameter use its default. For example, with only category_id and
            // children present, the mask is -1 & ~1 & ~8 = -10, so freeAds and freeAdsLimit
            // default to null.
            val localConstructor = constructorRef ?:
                    CategoryLimitEntity::class.java.getDeclaredConstructor(java.lang.Long::class.java,
                    java.lang.Integer::class.java, java.lang.Integer::class.java, MutableList::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The trailing null fills the marker parameter that the default-argument constructor
            // requires.
            localConstructor.newInstance(
                    categoryId,
                    freeAds,
                    freeAdsLimit,
                    children,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CategoryLimitEntity?) {
        if (value == null) {
            // A null top-level value is rejected, so nullable use needs the wrapped adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in the same fixed order as the options.
        writer.beginObject()
        writer.name("category_id")
        longAdapter.toJson(writer, value.categoryId)
        writer.name("free_ads")
        nullableIntAdapter.toJson(writer, value.freeAds)
        writer.name("free_ads_limit")
        nullableIntAdapter.toJson(writer, value.freeAdsLimit)
        writer.name("children")
        childrenAdapter.toJson(writer, value.children)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(")
                .append("CategoryLimitEntity").append(')').toString()
    }
}
