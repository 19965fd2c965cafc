/*
 * Turns a JSON object with the keys info, title and metrics into a RecommendationStepMetrics, and
 * writes one back. Reading walks the object's names once and parses each known value with the
 * String or List<StepMetric> adapter that Moshi supplies when this adapter is built. It skips
 * unknown names and checks that metrics was present only after the closing brace. Writing emits
 * the three names in a fixed order.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class RecommendationStepMetricsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecommendationStepMetrics>() {
    /**
     * Index order matters: selectName returns 0 for info, 1 for title and 2 for metrics, and the
     * when branches in fromJson rely on exactly these numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info", "title", "metrics")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "info")

    private val listOfStepMetricAdapter: JsonAdapter<List<StepMetric>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StepMetric::class.java),
        emptySet(), "metrics")

    /**
     * The capacity equals the label length: 21 + 25 + 1 = 47 characters.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RecommendationStepMetrics").append(')')
    }

    override fun fromJson(reader: JsonReader): RecommendationStepMetrics {
        var info: String? = null
        var title: String? = null
        var metrics: List<StepMetric>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice is read twice, and the later value wins. A result of -1
            // means the name is not in options, so the name and its whole value are skipped.
            when (reader.selectName(options)) {
                0 -> info = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> metrics = listOfStepMetricAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metrics", "metrics", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // info and title stay null when they are absent. A missing metrics key throws here, while
        // an explicit JSON null for it already threw inside the loop.
        return RecommendationStepMetrics(
            info = info,
            title = title,
            metrics = metrics ?: throw Util.missingProperty("metrics", "metrics", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendationStepMetrics?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        stringAdapter.toJson(writer, value.info)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("metrics")
        listOfStepMetricAdapter.toJson(writer, value.metrics)
        writer.endObject()
    }
}
