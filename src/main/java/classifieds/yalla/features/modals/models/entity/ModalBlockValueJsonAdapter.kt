/*
 * Converts ModalBlockValue to and from JSON with strict presence checks. fromJson gathers the five
 * keys into nullable locals and builds the object only if id, kind, type and value were all found
 * with non-null values. toJson writes the five properties back under the same keys.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.internal.Util as JsonExceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ModalBlockValueJsonAdapter(moshi: Moshi) : JsonAdapter<ModalBlockValue>() {

    /**
     * The index of each key here is the branch that handles it in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "kind", "type", "is_multiselect", "value"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMultiselect")
    /**
     * Reads any JSON value, so a number comes back as a Double, an object as a Map and an array as
     * a List.
     */
    private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

    /**
     * A required key present with null fails at once with unexpectedNull. A required key never
     * seen fails after endObject with missingProperty. The checks run in id, kind, type, value
     * order, so the first missing key is the one reported. is_multiselect may be absent or null.
     */
    override fun fromJson(reader: JsonReader): ModalBlockValue {
        reader.beginObject()

        var id: String? = null
        var kind: String? = null
        var type: String? = null
        var isMultiselect: Boolean? = null
        var value: Any? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> kind = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("kind", "kind", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                3 -> isMultiselect = booleanAdapter.fromJson(reader)
                4 -> value = objectAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("value__", "value", reader)
            }
        }

        reader.endObject()

        return ModalBlockValue(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            kind = kind ?: throw JsonExceptions.missingProperty("kind", "kind", reader),
            type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
            isMultiselect = isMultiselect,
            value = value ?: throw JsonExceptions.missingProperty("value__", "value", reader)
        )
    }

    /**
     * is_multiselect is the only property that can be null here, so it is the only key the
     * writer's null handling can omit.
     */
    override fun toJson(writer: JsonWriter, value: ModalBlockValue?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("kind"); stringAdapter.toJson(writer, value.kind)
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("is_multiselect"); booleanAdapter.toJson(writer, value.isMultiselect)
        writer.name("value"); objectAdapter.toJson(writer, value.value)

        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the result: 21 characters for the prefix, 15 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ModalBlockValue").append(')')
    }
}
