/*
 * Maps LimitItem to and from JSON with the keys "category_id", "ad_limit" and "is_paid", of which
 * only the category id is required. Each key is matched by index against a fixed options table,
 * and its value goes to a Moshi adapter for a long, a nullable long or a nullable boolean.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LimitItemJsonAdapter(moshi: Moshi) : JsonAdapter<LimitItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category_id", "ad_limit", "is_paid")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "categoryId")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "adLimit")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isPaid")
    public override fun fromJson(reader: JsonReader): LimitItem {
        var categoryId: Long? = null
        var adLimit: Long? = null
        var isPaid: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null category id is rejected here, while null for the other two keys is
                // accepted and stored as null.
                0 -> categoryId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "category_id",
                    reader)
                1 -> adLimit = nullableLongAdapter.fromJson(reader)
                2 -> isPaid = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the category id can be missing, so an object holding just "category_id": 7 gives
        // LimitItem(7, null, null).
        return LimitItem(
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
            adLimit = adLimit, isPaid
            = isPaid)
    }

    public override fun toJson(writer: JsonWriter, value: LimitItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in a fixed order, and the nullable adapters handle null limit
        // or flag values.
        writer.beginObject()
        writer.name("category_id")
        longAdapter.toJson(writer, value.categoryId)
        writer.name("ad_limit")
        nullableLongAdapter.toJson(writer, value.adLimit)
        writer.name("is_paid")
        booleanAdapter.toJson(writer, value.isPaid)
        writer.endObject()
    }

    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LimitItem").append(')')
    }
}
