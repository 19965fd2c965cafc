/*
 * Converts PostingLimit to and from a JSON object with the keys current_ads, max_ads, category_id
 * and category_name. fromJson collects the values in nullable locals and clears a mask bit for
 * each defaulted parameter it reads, at positions 0, 1 and 3. category_id, at position 2, has no
 * default and is only checked for presence. If all three defaulted keys appeared, the plain
 * constructor is used; otherwise the Kotlin synthetic default-argument constructor is used, found
 * by reflection once and cached.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class PostingLimitJsonAdapter(moshi: Moshi) : JsonAdapter<PostingLimit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("current_ads",
            "max_ads", "category_id", "category_name")

    /**
     * Requested with the boxed Integer type so that the value may be null; it serves both
     * current_ads and max_ads.
     */
    private val currentAdsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(),
            "currentAds")

    /**
     * Primitive int adapter for the required category_id; a null result is rejected in fromJson.
     */
    private val categoryIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(),
            "categoryId")

    private val categoryNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "categoryName")

    @Volatile
    private var cachedConstructor: Constructor<PostingLimit>? = null

    /**
     * A repeated key overwrites the earlier local, and an unknown key is skipped without error.
     */
    override fun fromJson(reader: JsonReader): PostingLimit {
        var localCurrentAds: Int? = null
        var localMaxAds: Int? = null
        // Bits 0, 1 and 3 are cleared when current_ads, max_ads and category_name are read. Bit 2
        // belongs to categoryId, which has no default, so it is never cleared.
        var mask0 = -1
        var localCategoryId: Int? = null
        var localCategoryName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Note: This has a nullable type so don't throw from here!
                    localCurrentAds = currentAdsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Note: This has a nullable type so don't throw from here!
                    localMaxAds = currentAdsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    localCategoryId = categoryIdAdapter.fromJson(reader)
                    if (localCategoryId == null) {
                        throw JsonExceptions.unexpectedNull("categoryId", "category_id", reader)
                    }
                }
                3 -> {
                    // Note: This has a nullable type so don't throw from here!
                    localCategoryName = categoryNameAdapter.fromJson(reader)
                    // The bit follows constructor position, and categoryName is the fourth
                    // parameter, so bit 3 (0xfffffff7 is -1 without 8) is cleared, not bit 2.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was present, so the primary constructor can be used.
        if (mask0 == 0xfffffff4.toInt()) {

            // The mask equals 0xfffffff4 only when all three optional keys were read (-1 with bits
            // 0, 1 and 3 cleared). Example: if max_ads is missing, bit 1 stays set, the mask is
            // 0xfffffff6, and the else branch runs. A missing category_id is still rejected here.
            if (localCategoryId == null) {
                throw JsonExceptions.missingProperty("categoryId", "category_id", reader)
            }

            return PostingLimit(
                    localCurrentAds,
                    localMaxAds,
                    localCategoryId,
                    localCategoryName
            )
        } else {
            // Some defaults are needed: go through the synthetic constructor that takes the mask.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<PostingLimit>? = cachedConstructor
            if (localConstructor == null) {
                // The signature is the four parameter types in order, then the Int mask and the
                // marker. It must track PostingLimit's constructor exactly, or
                // getDeclaredConstructor throws NoSuchMethodException.
                localConstructor = PostingLimit::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = localConstructor
            }

            if (localCategoryId == null) {
                throw JsonExceptions.missingProperty("categoryId", "category_id", reader)
            }

            // Example: an object holding only category_id leaves the mask at -1, so currentAds,
            // maxAds and categoryName take their null defaults. The trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                    localCurrentAds,
                    localMaxAds,
                    localCategoryId,
                    localCategoryName,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all four keys, the nullable ones included, so re-reading the output always takes the
     * direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value: PostingLimit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_ads")
        currentAdsAdapter.toJson(writer, value.currentAds)
        writer.name("max_ads")
        currentAdsAdapter.toJson(writer, value.maxAds)
        writer.name("category_id")
        categoryIdAdapter.toJson(writer, value.categoryId)
        writer.name("category_name")
        categoryNameAdapter.toJson(writer, value.categoryName)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(34)
                .append("GeneratedJsonAdapter(").append("PostingLimit").append(')')
                .toString()
    }
}
