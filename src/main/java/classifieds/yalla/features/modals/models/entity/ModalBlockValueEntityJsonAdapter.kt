/*
 * Converts ModalBlockValueEntity to and from a JSON object with the string fields "id" and
 * "value". fromJson collects both fields while it walks the object and builds the entity only
 * after the object is closed. toJson writes both fields in a fixed order through the same string
 * adapter.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModalBlockValueEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ModalBlockValueEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ModalBlockValueEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): ModalBlockValueEntity {
        var id: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, 0 for id and 1 for value, or -1 for any
            // other key, which is skipped along with its value; a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws missingProperty here, while an explicit JSON null
        // has already thrown unexpectedNull above; for example {"id":"a"} fails on value.
        return ModalBlockValueEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, entity: ModalBlockValueEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, entity.id)
        writer.name("value")
        stringAdapter.toJson(writer, entity.value)
        writer.endObject()
    }
}
