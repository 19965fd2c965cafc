/*
 * Reads and writes BusinessProfilePlans as a JSON object with "items", "_links" and "_meta". Each
 * value goes to its own delegate adapter, taken from the Moshi instance when this adapter is
 * built, so packages, links and meta are parsed by whatever adapters Moshi holds for those types.
 * fromJson accepts the three keys in any order, ignores other keys, and checks for missing ones
 * only after the object ends. toJson always writes all three keys in the same fixed order.
 */
package classifieds.yalla.model3.payment.pbp

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessPackage
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BusinessProfilePlansJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessProfilePlans>() {
    /**
     * Indices 0, 1 and 2 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "_links", "_meta")
    /**
     * Built from a parameterized List type so that Moshi resolves an adapter for the element type
     * BusinessPackage, not for a raw list.
     */
    private val itemsAdapter: JsonAdapter<List<BusinessPackage>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BusinessPackage::class.java
        ), emptySet(), "items"
    )
    private val linksAdapter: JsonAdapter<PaginationLinks> = moshi.adapter(PaginationLinks::class.java, emptySet(), "links")
    private val metaAdapter: JsonAdapter<PaginationMeta> = moshi.adapter(PaginationMeta::class.java, emptySet(), "meta")

    override fun toString(): String = "GeneratedJsonAdapter(${"BusinessProfilePlans"})"

    override fun fromJson(reader: JsonReader): BusinessProfilePlans {
        var items: List<BusinessPackage>? = null
        var links: PaginationLinks? = null
        var meta: PaginationMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key with a JSON null value throws here, and the error names both
                    // the Kotlin property and the JSON key.
                    items = itemsAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("items", "items", reader)
                }
                1 -> {
                    links = linksAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("links", "_links", reader)
                }
                2 -> {
                    meta = metaAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("meta", "_meta", reader)
                }
            }
        }
        reader.endObject()
        // The checks run items, links, meta, so when several keys are absent the error names items
        // first.
        if (items == null) {
            throw JsonExceptions.missingProperty("items", "items", reader)
        }
        if (links == null) {
            throw JsonExceptions.missingProperty("links", "_links", reader)
        }
        if (meta == null) {
            throw JsonExceptions.missingProperty("meta", "_meta", reader)
        }
        return BusinessProfilePlans(items, links, meta)
    }

    override fun toJson(writer: JsonWriter, value: BusinessProfilePlans?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        this.itemsAdapter.toJson(writer, value.items)
        writer.name("_links")
        this.linksAdapter.toJson(writer, value.links)
        writer.name("_meta")
        this.metaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
