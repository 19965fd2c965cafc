/*
 * Reads and writes PaidFeatureV2 JSON objects through Moshi. fromJson matches keys against the
 * options table and fills locals through one int adapter plus one nullable String adapter shared
 * by all five text fields. After the object closes it requires only id. writeValue emits all six
 * keys in options order.
 */
package classifieds.yalla.features.payment.complex_purchase.features

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaidFeatureV2JsonAdapter(moshi: Moshi) : JsonAdapter<PaidFeatureV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon_image",
            "front_description", "caption", "color")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Typed String? and shared by every text property, so a JSON null for any of them is stored as
     * null rather than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * The capacity of 35 matches the result's length: 21 prefix characters, 13 for PaidFeatureV2
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PaidFeatureV2").append(')')
    }

    override fun fromJson(reader: JsonReader): PaidFeatureV2 {
        var id: Int? = null
        var name: String? = null
        var image: String? = null
        var description: String? = null
        var caption: String? = null
        var color: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch indexes follow the options order, so icon_image (2) fills image and
            // front_description (3) fills description. Only id throws on a JSON null, and a
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> caption = stringAdapter.fromJson(reader)
                5 -> color = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An id missing from the object throws missingProperty here, while any missing text field
        // just stays null.
        return PaidFeatureV2(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                name = name,
                image = image,
                description = description,
                caption = caption,
                color = color
        )
    }

    override fun toJson(writer: JsonWriter, value: PaidFeatureV2?) {
        writeValue(writer, value)
    }

    /**
     * A null value throws NullPointerException instead of producing JSON null. Wrapping the
     * adapter with nullSafe handles that case before this method is reached.
     */
    fun writeValue(writer: JsonWriter, value: PaidFeatureV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("icon_image")
        stringAdapter.toJson(writer, value.image)
        writer.name("front_description")
        stringAdapter.toJson(writer, value.description)
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.endObject()
    }
}
