/*
 * Reads and writes the JSON object form of PaidPackagesV2, whose only field is the "items" list.
 * fromJson walks the object's names against a one-entry option table and hands the list to an
 * adapter for List<PaidPackageV2>, which is obtained from Moshi once at construction. Unknown keys
 * are skipped, and reading fails when items is null or absent. toJson writes that single key back
 * the same way.
 */
package classifieds.yalla.features.payment.complex_purchase.packages.v1.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaidPackagesV2JsonAdapter(moshi: Moshi) : JsonAdapter<PaidPackagesV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<PaidPackageV2>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaidPackageV2::class.java), kotlin.collections.emptySet(), "items")

    override fun fromJson(reader: JsonReader): PaidPackagesV2 {
        var items: List<PaidPackageV2>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "items" throws here instead of counting as absent,
                    // so null and missing give different errors.
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the key never appeared, items is still null and missingProperty throws. An empty
        // array yields an empty list and passes.
        return PaidPackagesV2(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    /**
     * Writing a null value throws, so callers that may hold null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PaidPackagesV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PaidPackagesV2").append(')')
    }
}
