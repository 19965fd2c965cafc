/*
 * Converts PurposeEntity to and from JSON by walking a Moshi reader and writer by hand. Reading
 * matches each key against a fixed option list by index. It hands each value to a shared String
 * adapter or to the BlockButton adapter. Only after the object closes does it check that every
 * field was seen. Writing emits the five keys in a fixed order through the same adapters.
 */
package classifieds.yalla.features.freedom.suppliers.purpose.models

import com.squareup.moshi.internal.Util as JsonExceptions

import classifieds.yalla.features.modals.models.entity.BlockButton

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PurposeEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurposeEntity>() {

    /**
     * The key order here fixes the indices that selectName returns below, from 0 for
     * background_color to 4 for button. Any reordering must be mirrored in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "background_color", "icon", "title", "description", "button"
    )

    /**
     * One String adapter serves all four text fields. The last argument only names the property
     * for Moshi's diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "backgroundColor")
    private val buttonAdapter: JsonAdapter<BlockButton> = moshi.adapter(BlockButton::class.java, emptySet(), "button")

    override fun fromJson(reader: JsonReader): PurposeEntity {
        reader.beginObject()

        var backgroundColor: String? = null
        var icon: String? = null
        var title: String? = null
        var description: String? = null
        var button: BlockButton? = null

        while (reader.hasNext()) {
            // selectName returns the matched index, or -1 for a key not in options. A key that
            // appears twice overwrites its earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown field: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws right away, with an unexpected-null error. An
                // absent key is a different case and is caught only after the loop.
                0 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("backgroundColor", "background_color", reader)
                1 -> icon = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("icon", "icon", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title", "title", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("description", "description", reader)
                4 -> button = buttonAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("button", "button", reader)
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null. The first such field, in this order,
        // throws a missing-property error naming both the Kotlin and JSON names.
        return PurposeEntity(
            backgroundColor = backgroundColor ?: throw JsonExceptions.missingProperty("backgroundColor", "background_color", reader),
            icon = icon ?: throw JsonExceptions.missingProperty("icon", "icon", reader),
            title = title ?: throw JsonExceptions.missingProperty("title", "title", reader),
            description = description ?: throw JsonExceptions.missingProperty("description", "description", reader),
            button = button ?: throw JsonExceptions.missingProperty("button", "button", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurposeEntity?) {
        // Null is rejected because this adapter has no encoding for it. Callers that need nulls
        // wrap it with nullSafe, as the message says.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("background_color")
        stringAdapter.toJson(writer, value_.backgroundColor)

        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("button")
        buttonAdapter.toJson(writer, value_.button)

        writer.endObject()
    }

    /**
     * Capacity 35 presizes the builder to exactly fit the result,
     * GeneratedJsonAdapter(PurposeEntity): 20 + 1 + 13 + 1 characters.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter")
            append('(')
            append("PurposeEntity")
            append(')')
        }
}
