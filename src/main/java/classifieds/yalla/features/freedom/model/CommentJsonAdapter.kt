/*
 * Converts Comment to and from a JSON object with Moshi, using one String adapter for both fields.
 * Reading matches key names against a fixed option list, skips unknown keys, and fails if either
 * field is null or absent. Writing always emits item_id and then text.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CommentJsonAdapter(moshi: Moshi) : JsonAdapter<Comment>() {
    /**
     * The indices of these names drive the when below: 0 is item_id and 1 is text, so the two must
     * stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item_id", "text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "itemId")
    
    override fun fromJson(reader: JsonReader): Comment {
        reader.beginObject()
        var itemId: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while a key that never appears is only
                // caught after the object ends.
                0 -> itemId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("itemId", "item_id",
                        reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so parsing continues
                    // with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Comment(
                itemId = itemId ?: throw JsonExceptions.missingProperty("itemId", "item_id", reader),
                text = text ?: throw JsonExceptions.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Comment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item_id")
        stringAdapter.toJson(writer, value.itemId)

        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Comment)"
    }
}
