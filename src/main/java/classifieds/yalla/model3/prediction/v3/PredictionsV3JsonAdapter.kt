/*
 * Converts between PredictionsV3 values and JSON objects that hold the two lists "categories" and
 * "params", using one Moshi list adapter for each. fromJson keeps each list in a nullable local
 * while it scans the object and builds the result only when both are present. toJson always writes
 * both keys in a fixed order.
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PredictionsV3JsonAdapter(moshi: Moshi) : JsonAdapter<PredictionsV3>() {
    /**
     * selectName returns positions in this list, so 0 is categories and 1 is params; reordering it
     * means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "params")
    private val categoriesAdapter: JsonAdapter<List<PredictionCategoryV3>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PredictionCategoryV3::class.java),
                    emptySet(), "categories")
    private val paramsAdapter: JsonAdapter<List<PredictionParamsV3>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PredictionParamsV3::class.java), emptySet(), "params")


    override fun fromJson(reader: JsonReader): PredictionsV3 {
        var categories: List<PredictionCategoryV3>? = null
        var params: List<PredictionParamsV3>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while an absent key fails later as a missing
                // property; a repeated key keeps its last list.
                0 -> categories = categoriesAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("categories",
                                "categories", reader)
                1 -> params = paramsAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("params", "params",
                                reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PredictionsV3(
                categories = categories
                        ?: throw JsonExceptions.missingProperty("categories", "categories",
                                reader),
                params = params
                        ?: throw JsonExceptions.missingProperty("params", "params", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PredictionsV3?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact text length: 21 characters for "GeneratedJsonAdapter(", 13 for
     * "PredictionsV3" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PredictionsV3").append(')')
    }

}
