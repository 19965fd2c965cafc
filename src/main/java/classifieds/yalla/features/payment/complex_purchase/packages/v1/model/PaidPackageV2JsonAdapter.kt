/*
 * Converts PaidPackageV2 to and from JSON, matching keys by their position in a fixed options
 * table. fromJson walks the object's keys and fills one nullable local per property, skipping
 * unknown keys. It then builds the object, throwing when id, position or default_selected is
 * missing or explicitly null. toJson writes the properties in a fixed key order. The three
 * delegate adapters are fetched once from Moshi at construction and shared by all calls.
 */
package classifieds.yalla.features.payment.complex_purchase.packages.v1.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

/**
 * GeneratedJsonAdapter for [PaidPackageV2]
 */
class PaidPackageV2JsonAdapter(moshi: Moshi) : JsonAdapter<PaidPackageV2>() {

    /**
     * selectName returns a key's index in this list, so this order fixes the numbers in fromJson's
     * when branches; -1 means the key is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "name", "image", "description", "price", "currency", "position", "caption",
            "invertedcolor_icon_image", "color", "default_selected"
    )

    /**
     * One instance serves both id and position.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by all eight nullable String properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "defaultSelected")

    /**
     * Makes a single pass over the keys, so key order in the JSON does not matter. A repeated key
     * overwrites the value read earlier.
     */
    override fun fromJson(reader: JsonReader): PaidPackageV2? {
        // Each local stays null until its key is seen, which lets the end of the method tell a
        // missing key from a present one.
        var id: Int? = null
        var name: String? = null
        var image: String? = null
        var description: String? = null
        var price: String? = null
        var currency: String? = null
        var position: Int? = null
        var caption: String? = null
        var invertedcolorIconImage: String? = null
        var color: String? = null
        var defaultSelected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for this non-null Int fails at once, reporting both the Kotlin name
                // and the JSON name.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> price = stringAdapter.fromJson(reader)
                5 -> currency = stringAdapter.fromJson(reader)
                6 -> position = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("position", "position", reader)
                7 -> caption = stringAdapter.fromJson(reader)
                8 -> invertedcolorIconImage = stringAdapter.fromJson(reader)
                9 -> color = stringAdapter.fromJson(reader)
                // The JSON key default_selected maps to defaultSelected, and both names go into
                // the error.
                10 -> defaultSelected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("defaultSelected", "default_selected", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue discards the key and its whole value, nested
                    // content included, so extra server fields do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so any enclosing parser continues from the right position.
        reader.endObject()
        // For example, {"id":5,"position":2} throws missingProperty for default_selected. Adding
        // "default_selected":false yields id 5, position 2, and every String property null.
        return PaidPackageV2(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                image = image,
                description = description,
                price = price,
                currency = currency,
                position = position ?: throw Util.missingProperty("position", "position", reader),
                caption = caption,
                invertedcolorIconImage = invertedcolorIconImage,
                color = color,
                defaultSelected = defaultSelected ?: throw Util.missingProperty("defaultSelected",
                        "default_selected", reader)
        )
    }

    /**
     * Emits the properties in the same key order as options.
     */
    override fun toJson(writer: JsonWriter, value_: PaidPackageV2?) {
        // A null value throws NullPointerException; the message points callers to nullSafe() for
        // nullable values.
        val value: PaidPackageV2 = Objects.requireNonNull<PaidPackageV2>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("invertedcolor_icon_image")
        stringAdapter.toJson(writer, value.invertedcolorIconImage)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("default_selected")
        booleanAdapter.toJson(writer, value.defaultSelected)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString() = "GeneratedJsonAdapter(PaidPackageV2)"
}
