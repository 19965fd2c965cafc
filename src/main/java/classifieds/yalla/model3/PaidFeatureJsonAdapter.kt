/*
 * Maps PaidFeature to and from a JSON object with keys name, end_date and start_date. Only name is
 * required; the two Long fields share one nullable adapter, so a null or missing date both yield
 * null. Unknown keys are skipped, and toJson refuses a null PaidFeature.
 */
package classifieds.yalla.model3

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PaidFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaidFeature>() {
    /**
     * Indices 0, 1 and 2 from selectName follow this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "end_date",
        "start_date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * The boxed Long type lets this adapter read and write JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "endDate")

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PaidFeature").append(')')
    }

    public override fun fromJson(reader: JsonReader): PaidFeature {
        reader.beginObject()
        var name: String? = null
        var endDate: Long? = null
        var startDate: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name throws rather than being stored, because the property is
                // non-null.
                0 -> name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name",
                    "name", reader)
                1 -> endDate = nullableLongAdapter.fromJson(reader)
                2 -> startDate = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing name throws, while missing dates stay null, so {"name":"x"} gives
        // PaidFeature("x", null, null).
        return PaidFeature(
            name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
            endDate = endDate,
            startDate = startDate
        )
    }

    public override fun toJson(writer: JsonWriter, value: PaidFeature?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("end_date")
        nullableLongAdapter.toJson(writer, value.endDate)
        writer.name("start_date")
        nullableLongAdapter.toJson(writer, value.startDate)
        writer.endObject()
    }
}
