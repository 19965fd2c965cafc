/*
 * Reads and writes ModalEntityRequest as a JSON object with the keys id, event_id and blocks,
 * using one Moshi adapter per value type. fromJson gathers values into nullable locals while it
 * walks the object and builds the request after endObject. All three keys are required.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ModalEntityRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ModalEntityRequest>() {
    /**
     * selectName returns indices 0 to 2 in this order, so the names must stay in step with the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "event_id", "blocks")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eventId")

    private val blocksAdapter: JsonAdapter<List<ModalBlockValue>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ModalBlockValue::class.java),
                    emptySet(), "blocks")

    override fun fromJson(reader: JsonReader): ModalEntityRequest {
        var id: Int? = null
        var eventId: String? = null
        var blocks: List<ModalBlockValue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null for any key throws unexpectedNull at once; a key that never
                // appears throws missingProperty when the request is built.
                0 -> id = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> eventId = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("eventId",
                        "event_id", reader)
                2 -> blocks = this.blocksAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("blocks",
                        "blocks", reader)
                -1 -> {
                    // Unrecognised keys are skipped with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ModalEntityRequest(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                eventId = eventId ?: throw JsonExceptions.missingProperty("eventId", "event_id", reader),
                blocks = blocks ?: throw JsonExceptions.missingProperty("blocks", "blocks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModalEntityRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("event_id")
        this.stringAdapter.toJson(writer, value_.eventId)
        writer.name("blocks")
        this.blocksAdapter.toJson(writer, value_.blocks)
        writer.endObject()
    }

    /**
     * Capacity 40 matches the result length: 21 for the prefix, 18 for ModalEntityRequest and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("ModalEntityRequest")
        append(')')
    }
}
