/*
 * Reads and writes ProlongationBody as a JSON object whose item_id and group_id keys map to id and
 * groupId. fromJson gathers each known value into a local nullable, skips unknown keys and builds
 * the object only after endObject, so key order does not matter. toJson writes item_id and then
 * group_id. Both fields are required: a JSON null throws unexpectedNull at once, and an absent key
 * throws missingProperty after the object closes.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class ProlongationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ProlongationBody>() {

    /**
     * selectName returns the index into this list, so 0 is item_id and 1 is group_id, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item_id", "group_id")

    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val groupIdAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "groupId")

    override fun fromJson(reader: JsonReader): ProlongationBody {
        var id: String? = null
        var groupId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"item_id":"42","x":1,"group_id":3} yields id "42" and groupId 3, with x
            // dropped by the -1 branch. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "item_id", reader)
                1 -> groupId = groupIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("groupId", "group_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProlongationBody(
            id = id ?: throw JsonErrors.missingProperty("id", "item_id", reader),
            groupId = groupId ?: throw JsonErrors.missingProperty("groupId", "group_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProlongationBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item_id")
        idAdapter.toJson(writer, value.id)
        writer.name("group_id")
        groupIdAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProlongationBody)"
}
