/*
 * Reads and writes the FreedomReviews wrapper with Moshi. The items array goes to a list adapter
 * that Moshi builds for List<FreedomReview>, and that adapter passes each element to whichever
 * adapter this Moshi instance holds for FreedomReview. _links and _meta go to the PaginationLinks
 * and PaginationMeta adapters. fromJson collects all three values while it scans the object and
 * then rejects any that never appeared. toJson writes items, _links and _meta in that order.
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

class FreedomReviewsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreedomReviews>() {

    /**
     * Indexes 0, 1 and 2 in fromJson follow this order; the underscore-prefixed keys map to the
     * properties links and meta.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "_links", "_meta")

    /**
     * Types.newParameterizedType builds the List<FreedomReview> type at runtime, because a generic
     * type can't be passed as a plain class object; its element type decides which adapter each
     * item goes through.
     */
    private val listOfReviewsAdapter: JsonAdapter<List<FreedomReview>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            FreedomReview::class.java
        ),
        emptySet(), "items"
    )

    private val paginationLinksAdapter: JsonAdapter<PaginationLinks> = moshi.adapter(
        PaginationLinks::class.java,
        emptySet(), "links"
    )

    private val paginationMetaAdapter: JsonAdapter<PaginationMeta> = moshi.adapter(
        PaginationMeta::class.java,
        emptySet(), "meta"
    )

    /**
     * 28 + 8 adds up to 36, the exact length of "GeneratedJsonAdapter(FreedomReviews)": 21 + 14 +
     * 1.
     */
    override fun toString(): String {
        val length = 28 + 8
        val stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder(length)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("FreedomReviews")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): FreedomReviews {
        var items: List<FreedomReview>? = null
        var links: PaginationLinks? = null
        var meta: PaginationMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped. A known key sent as null fails immediately:
            // "_meta": null, for example, raises an error that names the property meta and the
            // JSON key _meta.
            when (reader.selectName(options)) {
                0 -> {
                    items = listOfReviewsAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
                1 -> {
                    links = paginationLinksAdapter.fromJson(reader)
                    if (links == null) {
                        throw Util.unexpectedNull("links", "_links", reader)
                    }
                }
                2 -> {
                    meta = paginationMetaAdapter.fromJson(reader)
                    if (meta == null) {
                        throw Util.unexpectedNull("meta", "_meta", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty items array passes, since only a key that is absent is rejected here; a
        // response without _links fails even when items is present.
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        if (links == null) {
            throw Util.missingProperty("links", "_links", reader)
        }
        if (meta == null) {
            throw Util.missingProperty("meta", "_meta", reader)
        }
        return FreedomReviews(
            items = items,
            links = links,
            meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreedomReviews?) {
        // Writing null throws; wrapping the adapter with nullSafe() is the way to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfReviewsAdapter.toJson(writer, value_.items)
        writer.name("_links")
        paginationLinksAdapter.toJson(writer, value_.links)
        writer.name("_meta")
        paginationMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

}
