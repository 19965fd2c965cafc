/*
 * Reads and writes RecommendationSteps, mapping the JSON names items, _links and _meta onto the
 * properties items, links and meta. fromJson loops over the object and hands each value to the
 * list, PaginationLinks or PaginationMeta adapter that Moshi supplies when this adapter is built.
 * It waits until the object is closed before checking the required fields. toJson writes all three
 * names in that same order.
 */
package classifieds.yalla.features.profile.efficiency.models

import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class RecommendationStepsJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationSteps>() {
    /**
     * Positions 0, 1 and 2 here are the indices the when in fromJson switches on. Reordering one
     * without the other would send values to the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "_links", "_meta")

    private val listOfRecommendationStepAdapter: JsonAdapter<List<RecommendationStep>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecommendationStep::class.java),
        emptySet(), "items")

    private val paginationLinksAdapter: JsonAdapter<PaginationLinks> =
        moshi.adapter(PaginationLinks::class.java,
        emptySet(), "links")

    private val paginationMetaAdapter: JsonAdapter<PaginationMeta> =
        moshi.adapter(PaginationMeta::class.java,
        emptySet(), "meta")

    /**
     * 21 + 19 + 1 = 41 characters, the exact label length.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RecommendationSteps").append(')')
    }

    override fun fromJson(reader: JsonReader): RecommendationSteps {
        var items: List<RecommendationStep>? = null
        var links: PaginationLinks? = null
        var meta: PaginationMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listOfRecommendationStepAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                // A JSON null for items or _links fails at once, and the error names both the
                // property and the JSON key. For meta, a null is kept instead.
                1 -> links = paginationLinksAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("links", "_links", reader)
                2 -> meta = paginationMetaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is only known once the loop ends, so items and links are checked here. For
        // example, {"items":[]} without _links throws a missing-property error for links.
        return RecommendationSteps(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            links = links ?: throw Util.missingProperty("links", "_links", reader),
            meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendationSteps?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfRecommendationStepAdapter.toJson(writer, value.items)
        writer.name("_links")
        paginationLinksAdapter.toJson(writer, value.links)
        writer.name("_meta")
        paginationMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
