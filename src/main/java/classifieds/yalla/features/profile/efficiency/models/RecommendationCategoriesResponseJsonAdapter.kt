/*
 * Reads and writes RecommendationCategoriesResponse as JSON, mapping the key "meta" to header and
 * "categories" to series. header is optional and may be absent or null. series is required: an
 * explicit JSON null fails as soon as it is read, and a missing key fails once the whole object
 * has been read. Unknown keys are skipped.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendationCategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationCategoriesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "categories")
    /**
     * The third argument is the Kotlin property name ("header", "series"), not the JSON key.
     */
    private val headerAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "header")
    private val seriesAdapter: JsonAdapter<List<AnalyticsSeries>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, AnalyticsSeries::class.java), emptySet(), "series")

    override fun toString(): String = "GeneratedJsonAdapter(RecommendationCategoriesResponse)"

    override fun fromJson(reader: JsonReader): RecommendationCategoriesResponse {
        var header: String? = null
        var series: List<AnalyticsSeries>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> header = headerAdapter.fromJson(reader)
                // Input such as {"categories": null} throws at this point, and the error names
                // both the property and the JSON key.
                1 -> series = seriesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("series", "categories", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required check, so a missing "categories" key is
        // reported only after every other key has been consumed.
        reader.endObject()
        // A JSON object with no "categories" key ends here in missingProperty; a missing "meta"
        // key just leaves header null.
        return RecommendationCategoriesResponse(
            header = header,
            series = series ?: throw Util.missingProperty("series", "categories", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendationCategoriesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The writer uses the same JSON keys as the reader, so output from toJson parses back into
        // an equal object.
        writer.name("meta")
        headerAdapter.toJson(writer, value_.header)
        writer.name("categories")
        seriesAdapter.toJson(writer, value_.series)
        writer.endObject()
    }
}
