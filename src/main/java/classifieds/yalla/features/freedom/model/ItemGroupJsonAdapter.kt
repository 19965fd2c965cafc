/*
 * Converts between JSON objects and ItemGroup values with Moshi, reusing one Int, one String and
 * one Boolean adapter across the six keys. fromJson gathers values into locals and requires every
 * field, rejecting both explicit nulls and missing keys. toJson writes the six keys back in the
 * same order as options.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ItemGroupJsonAdapter(moshi: Moshi) : JsonAdapter<ItemGroup>() {
    /**
     * Positions in this list are the numbers matched in fromJson; for example "alias" is 3 and
     * "is_visible" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "action",
            "alias", "priority", "is_visible")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isVisible")

    /**
     * A repeated key overwrites the earlier value. A null returned by a delegate throws
     * unexpectedNull at once, while an absent key throws missingProperty only after endObject.
     */
    override fun fromJson(reader: JsonReader): ItemGroup {
        var id: Int? = null
        var title: String? = null
        var action: String? = null
        var alias: String? = null
        var priority: Int? = null
        var isVisible: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
                3 -> alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias",
                        "alias", reader)
                4 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                        "priority", reader)
                5 -> isVisible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVisible",
                        "is_visible", reader)
                -1 -> {
                    // Unknown keys return -1 and are skipped as a name plus its value, so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in the order written, so if title and priority are both missing, the
        // error names title.
        return ItemGroup(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                action = action ?: throw Util.missingProperty("action", "action", reader),
                alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
                priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
                isVisible = isVisible ?: throw Util.missingProperty("isVisible", "is_visible", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * covers that case.
     */
    override fun toJson(writer: JsonWriter, value_: ItemGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("is_visible")
        booleanAdapter.toJson(writer, value_.isVisible)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        // 31 is the exact length of "GeneratedJsonAdapter(ItemGroup)": 21 + 9 + 1 characters.
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("ItemGroup").append(')')
        return sb.toString()
    }
}
