/*
 * Converts FreedomItems to and from JSON with Moshi. fromJson matches keys by index against the
 * options table and decodes items as a list through the adapter registered for FreedomItem. It
 * skips unknown keys and fails only when items is null or missing. toJson always emits items,
 * _links and _meta in that order.
 */
package classifieds.yalla.features.freedom.model

import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FreedomItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreedomItems>() {
    /**
     * These indexes 0, 1 and 2 must stay in step with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items",
            "_links",
            "_meta")

    private val itemsAdapter: JsonAdapter<List<FreedomItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FreedomItem::class.java),
            setOf(), "items")

    private val linksAdapter: JsonAdapter<PaginationLinks?> =
            moshi.adapter(PaginationLinks::class.java, setOf(), "links")

    private val metaAdapter: JsonAdapter<PaginationMeta?> = moshi.adapter(PaginationMeta::class.java,
            setOf(), "meta")

    override fun fromJson(reader: JsonReader): FreedomItems {
        var items: List<FreedomItem>? = null
        var links: PaginationLinks? = null
        var meta: PaginationMeta? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for items throws at once; an absent items key throws after the
                // object ends.
                0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
                // No null check is applied to links and meta, so a null or missing pagination
                // block still yields a valid page.
                1 -> links = linksAdapter.fromJson(reader)
                2 -> meta = metaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped by name and value so that the rest of the object
                    // can still be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return FreedomItems(
                items = items ?: throw Util.missingProperty("items", "items", reader),
                links = links,
                meta = meta)
    }

    override fun toJson(writer: JsonWriter, value_: FreedomItems?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("_links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("_meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FreedomItems)"
    }
}
