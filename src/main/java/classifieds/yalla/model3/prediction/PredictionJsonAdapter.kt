/*
 * Converts Prediction to and from a JSON object with keys ad_id and categories, taking the
 * category list through a list adapter obtained from moshi. fromJson reads keys in any order,
 * skips unknown ones, and on a repeated key keeps the last value. Both fields are required, so no
 * defaults path is needed. toJson writes ad_id and then categories.
 */
package classifieds.yalla.model3.prediction

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PredictionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Prediction>() {
    /**
     * Index 0 matches ad_id and index 1 matches categories; any other name gives -1 and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_id", "categories")

    private val adIdAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "adId")

    private val categoriesAdapter: JsonAdapter<List<PredictionCategory>> =
        moshi.adapter<List<PredictionCategory>>(Types.newParameterizedType(List::class.java,
            PredictionCategory::class.java), emptySet(), "categories")

    override fun fromJson(reader: JsonReader): Prediction {
        var adId: Int? = null
        var categories: List<PredictionCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key holding null throws unexpectedNull, naming both the Kotlin
                // property adId and the JSON key ad_id.
                0 -> adId = adIdAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("adId", "ad_id", reader)
                1 -> categories = categoriesAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("categories", "categories", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key reaches this point as null and throws missingProperty. For example,
        // {"ad_id":7} fails on categories.
        return Prediction(
            adId = adId ?: throw JsonExceptions.missingProperty("adId", "ad_id", reader),
            categories = categories ?: throw JsonExceptions.missingProperty("categories", "categories", reader)
        )
    }

    /**
     * Null is refused rather than written; wrap the adapter with nullSafe() where a null
     * Prediction must be serialized.
     */
    override fun toJson(writer: JsonWriter, value_: Prediction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_id")
        adIdAdapter.toJson(writer, value_.adId)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }

    /**
     * A capacity of 32 equals the length of GeneratedJsonAdapter(Prediction).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Prediction").append(')') }
}
