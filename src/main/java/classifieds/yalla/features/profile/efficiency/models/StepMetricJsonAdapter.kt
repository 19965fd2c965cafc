/*
 * Reads and writes StepMetric, whose color parameter has a default. fromJson records in a bit mask
 * whether color was present. When it was, the plain constructor is called. Otherwise the Kotlin
 * default-arguments constructor is looked up once by reflection, cached, and called with the mask
 * so that Kotlin fills in the default. title and value are required on both paths.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class StepMetricJsonAdapter(moshi: Moshi) : JsonAdapter<StepMetric>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "value", "color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "color")

    @Volatile
    private var constructorRef: Constructor<StepMetric>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("StepMetric").append(')')
    }

    override fun fromJson(reader: JsonReader): StepMetric {
        var title: String? = null
        var value_: String? = null
        var color: String? = null
        // All bits start set, which asks for every defaultable parameter's default. Only bit 2
        // (value 4), for color, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> value_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffb is -5, which is -1 with bit 2 cleared. It marks that color came
                    // from the JSON, even when the JSON value was null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"Views","value":"12","color":"red"} leaves mask0 at -5 and takes this
        // branch. Without "color", mask0 stays -1 and the reflective path below runs.
        return if (mask0 == 0xfffffffb.toInt()) {
            StepMetric(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader),
                color = color
            )
        } else {
            // The signature looked up is three Strings, the Int mask and a marker parameter, which
            // is passed as null.
            val localConstructor = this.constructorRef ?:
                StepMetric::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                value_ ?: throw Util.missingProperty("value__", "value", reader),
                color,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StepMetric?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.endObject()
    }
}
