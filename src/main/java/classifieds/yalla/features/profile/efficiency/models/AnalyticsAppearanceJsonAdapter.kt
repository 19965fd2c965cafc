/*
 * Converts AnalyticsAppearance to and from a JSON object with the keys type, color, drawPriority,
 * label and legend. fromJson stores each known key in a nullable local and skips unknown keys. It
 * builds the object after endObject, so all five keys must be present with non-null values, or a
 * Moshi error is thrown. toJson writes the five keys in declaration order. It passes the four
 * strings to one shared String adapter and the priority to an Int adapter.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticsAppearanceJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsAppearance>() {
    /**
     * selectName returns the index into this list, and the when branches 0 to 4 rely on that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "color", "drawPriority", "label", "legend")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * drawPriority is read through Moshi's Int adapter, so a value like 2.5 fails instead of being
     * truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "drawPriority")

    public override fun fromJson(reader: JsonReader): AnalyticsAppearance {
        var type: String? = null
        var color: String? = null
        var drawPriority: Int? = null
        var label: String? = null
        var legend: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                // An explicit null for any key throws at once; for example, {"drawPriority": null}
                // fails here, not at the missing-property check.
                2 -> drawPriority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawPriority", "drawPriority",
                        reader)
                3 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                4 -> legend = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legend", "legend", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue both run so the reader moves past the whole unknown
                    // entry, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in field order, so with type and legend both absent, the error
        // names type.
        return AnalyticsAppearance(type = type ?: throw Util.missingProperty("type", "type", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                drawPriority = drawPriority ?: throw Util.missingProperty("drawPriority", "drawPriority", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader),
                legend = legend ?: throw Util.missingProperty("legend", "legend", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value: AnalyticsAppearance?): Unit {
        if (value == null) {
            // A null value is rejected here; writing JSON null needs the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("drawPriority")
        intAdapter.toJson(writer, value.drawPriority)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("legend")
        stringAdapter.toJson(writer, value.legend)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of GeneratedJsonAdapter(AnalyticsAppearance): 21 + 19 + 1.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AnalyticsAppearance").append(')')
    }
}
