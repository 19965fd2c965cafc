/*
 * Reads and writes RecommendationStep as JSON with eight keys that match the property names.
 * stepId, recommendations and metrics are required: a JSON null throws while reading, and a
 * missing key throws after the object ends. The five text fields are optional. Four Moshi adapters
 * cover all eight fields, and one nullable String adapter is shared by every text field. Nested
 * Recommendation and RecommendationStepMetrics values come from whatever adapters Moshi supplies
 * for those types.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendationStepJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationStep>() {
    /**
     * The list position of each key is the index that selectName returns; the when branches in
     * fromJson, numbered 0 to 7, must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "stepId", "stepNumber", "icon", "title", "description",
        "recommendationHeader", "recommendations", "metrics"
    )
    /**
     * stepId uses the primitive long adapter, and a null read result is still rejected below.
     */
    private val stepIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "stepId")
    /**
     * Despite its name, this adapter also reads and writes icon, title, description and
     * recommendationHeader, since all of them are nullable strings.
     */
    private val stepNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "stepNumber")
    private val recommendationsAdapter: JsonAdapter<List<Recommendation>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Recommendation::class.java), emptySet(), "recommendations"
    )
    private val metricsAdapter: JsonAdapter<List<RecommendationStepMetrics>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RecommendationStepMetrics::class.java),
        emptySet(), "metrics"
    )

    override fun toString(): String = "GeneratedJsonAdapter(RecommendationStep)"

    override fun fromJson(reader: JsonReader): RecommendationStep {
        // A boxed Long? is used so that a missing "stepId" stays null and can be reported, instead
        // of passing as 0.
        var stepId: Long? = null
        var stepNumber: String? = null
        var icon: String? = null
        var title: String? = null
        var description: String? = null
        var recommendationHeader: String? = null
        var recommendations: List<Recommendation>? = null
        var metrics: List<RecommendationStepMetrics>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"stepId": null} fails here with unexpectedNull, while a missing key fails later
                // with missingProperty.
                0 -> stepId = stepIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stepId", "stepId", reader)
                1 -> stepNumber = stepNumberAdapter.fromJson(reader)
                2 -> icon = stepNumberAdapter.fromJson(reader)
                3 -> title = stepNumberAdapter.fromJson(reader)
                4 -> description = stepNumberAdapter.fromJson(reader)
                5 -> recommendationHeader = stepNumberAdapter.fromJson(reader)
                // An empty array is accepted and gives an empty list; only null or a missing key
                // is rejected.
                6 -> recommendations = recommendationsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recommendations", "recommendations", reader)
                7 -> metrics = metricsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metrics", "metrics", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // All keys are consumed before the required fields are checked in the constructor call
        // below.
        reader.endObject()
        // With {"stepId": 7, "recommendations": [], "metrics": []}, the result has stepId 7, five
        // null text fields and two empty lists.
        return RecommendationStep(
            stepId = stepId ?: throw Util.missingProperty("stepId", "stepId", reader),
            stepNumber = stepNumber,
            icon = icon,
            title = title,
            description = description,
            recommendationHeader = recommendationHeader,
            recommendations = recommendations ?: throw Util.missingProperty(
                "recommendations", "recommendations", reader
            ),
            metrics = metrics ?: throw Util.missingProperty("metrics", "metrics", reader)
        )
    }

    /**
     * Every one of the eight keys is written in the order of the options list, whatever their
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendationStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stepId")
        stepIdAdapter.toJson(writer, value_.stepId)
        writer.name("stepNumber")
        stepNumberAdapter.toJson(writer, value_.stepNumber)
        writer.name("icon")
        stepNumberAdapter.toJson(writer, value_.icon)
        writer.name("title")
        stepNumberAdapter.toJson(writer, value_.title)
        writer.name("description")
        stepNumberAdapter.toJson(writer, value_.description)
        writer.name("recommendationHeader")
        stepNumberAdapter.toJson(writer, value_.recommendationHeader)
        writer.name("recommendations")
        recommendationsAdapter.toJson(writer, value_.recommendations)
        writer.name("metrics")
        metricsAdapter.toJson(writer, value_.metrics)
        writer.endObject()
    }
}
