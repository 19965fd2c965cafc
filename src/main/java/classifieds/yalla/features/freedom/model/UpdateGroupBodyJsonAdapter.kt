/*
 * Reads and writes UpdateGroupBody with the keys product_id and group_id. product_id is optional:
 * its value is assigned as read, so a JSON null and a missing key both leave id null. group_id
 * must be present and non-null. Unknown keys are skipped, and key order does not matter.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class UpdateGroupBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateGroupBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "group_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "groupId")

    override fun fromJson(reader: JsonReader): UpdateGroupBody {
        var id: String? = null
        var groupId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, which matches the nullable id property.
                // {"group_id":5} decodes to id null and groupId 5.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> groupId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("groupId", "group_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // groupId is checked only after the object closes, so a body without group_id fails with
        // missingProperty.
        return UpdateGroupBody(id = id, groupId = groupId ?: throw JsonErrors.missingProperty("groupId", "group_id", reader))
    }

    override fun toJson(writer: JsonWriter, value: UpdateGroupBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateGroupBody)"
}
