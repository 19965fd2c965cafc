/*
 * Converts AnalyticMeasurements to and from a JSON object with the keys id, title, available and
 * selected. fromJson stores each known key in a nullable local and skips unknown keys. It builds
 * the object only after the closing brace, so every key must appear with a non-null value. toJson
 * writes all four keys in a fixed order. Moshi finds this class for the model's
 * @JsonClass(generateAdapter = true) by its name, the model's name plus JsonAdapter.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticMeasurementsJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticMeasurements>() {
    /**
     * selectName returns the index of a name in this list, so when branches 0 to 3 depend on this
     * order. Reordering the names without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "available", "selected")

    /**
     * One String adapter serves both id and title, and the Boolean adapter below serves both
     * flags.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "available")

    public override fun fromJson(reader: JsonReader): AnalyticMeasurements {
        var id: String? = null
        var title: String? = null
        var available: Boolean? = null
        var selected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options. If a key appears twice, its last
            // value is kept.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, before the missing-property check
                // after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available", "available", reader)
                3 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so if several keys are absent, the error names the first
        // missing one from id, title, available, selected.
        return AnalyticMeasurements(id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                available = available ?: throw Util.missingProperty("available", "available", reader),
                selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value: AnalyticMeasurements?): Unit {
        if (value == null) {
            // A null value throws here. Only a nullSafe() wrapper around this adapter writes JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("available")
        booleanAdapter.toJson(writer, value.available)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length of GeneratedJsonAdapter(AnalyticMeasurements): 21 + 20 + 1.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AnalyticMeasurements").append(')')
    }
}
