/*
 * Moshi adapter that reads and writes one SearchSuggestionEntity object with the keys id, title,
 * description, ads_count and filter. Reading loops over the object's names and stores each value
 * in a nullable local. After the loop it builds the entity, throwing if a required field never
 * appeared. Writing emits all five keys in a fixed order, and each value goes through an adapter
 * taken from Moshi at construction.
 */
package classifieds.yalla.features.search.suggestions.models

import classifieds.yalla.filter.data.model.FilterDTO

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SearchSuggestionEntityJsonAdapter(moshi: Moshi) :
        JsonAdapter<SearchSuggestionEntity>() {
    /**
     * Each name's position in this list is the case number that fromJson matches on, so reordering
     * it would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
            "ads_count", "filter")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adsCount")

    private val filterDtoAdapter: JsonAdapter<FilterDTO> = moshi.adapter(FilterDTO::class.java,
            emptySet(), "filter")

    override fun fromJson(reader: JsonReader): SearchSuggestionEntity {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var adsCount: Int? = null
        var filter: FilterDTO? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            // selectName gives the matching option index, or -1 for a name not in options.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here, while a field that is
                // simply absent is caught after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)

                // description accepts null and stays null when the key is absent.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> adsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsCount",
                        "ads_count", reader)

                4 -> filter = filterDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("filter", "filter", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only id and title fails here on adsCount, the first missing
        // required field.
        return SearchSuggestionEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description,
                adsCount = adsCount ?: throw Util.missingProperty("adsCount", "ads_count", reader),
                filter = filter ?: throw Util.missingProperty("filter", "filter", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchSuggestionEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("ads_count")
        intAdapter.toJson(writer, value_.adsCount)
        writer.name("filter")
        filterDtoAdapter.toJson(writer, value_.filter)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(SearchSuggestionEntity), with 44 as the builder's initial
     * capacity.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SearchSuggestionEntity").append(')')
    }
}
