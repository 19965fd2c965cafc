/*
 * Converts WriteUserLabelBody to and from a JSON object with keys ad_id and category_id. Both keys
 * are required Longs, read in any order through one shared adapter. Unknown keys are skipped, a
 * null under either key throws unexpectedNull, and an absent key throws missingProperty after the
 * object closes. toJson writes ad_id first.
 */
package classifieds.yalla.model3.prediction

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WriteUserLabelBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WriteUserLabelBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ad_id", "category_id")

    /**
     * One Long adapter serves both fields, because they share a type. The adId name passed here
     * only labels the adapter.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "adId")

    override fun fromJson(reader: JsonReader): WriteUserLabelBody {
        var adId: Long? = null
        var categoryId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> adId = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("adId", "ad_id", reader)
                1 -> categoryId = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("categoryId",
                        "category_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"ad_id":5} throws missingProperty for categoryId here.
        return WriteUserLabelBody(
            adId = adId ?: throw JsonExceptions.missingProperty("adId", "ad_id", reader),
            categoryId = categoryId ?: throw JsonExceptions.missingProperty("categoryId", "category_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WriteUserLabelBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_id")
        longAdapter.toJson(writer, value_.adId)
        writer.name("category_id")
        longAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }

    /**
     * A capacity of 40 equals the length of GeneratedJsonAdapter(WriteUserLabelBody).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WriteUserLabelBody").append(')') }
}
