/*
 * Reads and writes ModalMultiSelectValue as a two-key JSON object. The id goes through a String
 * adapter and the value through Moshi's adapter for Any; both keys are required and must not be
 * null.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ModalMultiSelectValueJsonAdapter(moshi: Moshi) : JsonAdapter<ModalMultiSelectValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * When reading, Moshi's Any adapter yields maps, lists, strings, booleans or doubles, so a
     * JSON 3 comes back as 3.0. When writing, it picks an adapter from the runtime class of the
     * value.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ModalMultiSelectValue {
        var id: String? = null
        var value: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id",
                        reader)
                // Errors for this key name the property value__, not value.
                1 -> value = this.anyAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("value__",
                        "value", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ModalMultiSelectValue(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                value = value ?: throw JsonExceptions.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModalMultiSelectValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("value")
        this.anyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 prefix characters, 21 for ModalMultiSelectValue and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("ModalMultiSelectValue")
        append(')')
    }
}
