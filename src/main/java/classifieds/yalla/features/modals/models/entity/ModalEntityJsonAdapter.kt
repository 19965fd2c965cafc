/*
 * Converts ModalEntity to and from JSON one key at a time and hands each value to a Moshi adapter
 * fetched once in the constructor. fromJson matches keys against a fixed name table and gathers
 * values into nullable locals. It builds the entity only after the whole object is consumed, so
 * keys may come in any order. toJson writes all seven keys in a fixed order.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ModalEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ModalEntity>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the branches in fromJson; reordering one without the other routes values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "event_id", "type",
            "header", "blocks", "fixed_buttons", "show_conditions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eventId")

    private val headerEntityAdapter: JsonAdapter<HeaderEntity?> = moshi.adapter(HeaderEntity::class.java,
            emptySet(), "header")

    private val blocksAdapter: JsonAdapter<List<ModalBlockEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ModalBlockEntity::class.java),
                    emptySet(), "blocks")

    private val fixedButtonsAdapter: JsonAdapter<List<ModalBlockEntity>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ModalBlockEntity::class.java),
                    emptySet(), "fixedButtons")

    private val showConditionsAdapter: JsonAdapter<ShowConditionsEntity> =
            moshi.adapter(ShowConditionsEntity::class.java, emptySet(), "showConditions")

    override fun fromJson(reader: JsonReader): ModalEntity {
        var id: Int? = null
        var eventId: String? = null
        var type: String? = null
        var header: HeaderEntity? = null
        var blocks: List<ModalBlockEntity>? = null
        var fixedButtons: List<ModalBlockEntity>? = null
        var showConditions: ShowConditionsEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                // Required keys throw unexpectedNull at once on an explicit JSON null, and throw
                // missingProperty later if they never appear at all.
                0 -> id = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> eventId = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("eventId",
                        "event_id", reader)
                2 -> type = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type",
                        reader)
                // header and fixed_buttons treat an explicit null and an absent key alike: either
                // leaves the field null.
                3 -> header = this.headerEntityAdapter.fromJson(reader)
                4 -> blocks = this.blocksAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("blocks",
                        "blocks", reader)
                5 -> fixedButtons = this.fixedButtonsAdapter.fromJson(reader)
                6 -> showConditions = this.showConditionsAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("showConditions",
                        "show_conditions", reader)
                -1 -> {
                    // Unknown keys give index -1; both the name and its value must be skipped so
                    // the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, after endObject, so a missing key is reported
        // once the whole object has been read.
        return ModalEntity(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                eventId = eventId ?: throw JsonExceptions.missingProperty("eventId", "event_id", reader),
                type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
                header = header,
                blocks = blocks ?: throw JsonExceptions.missingProperty("blocks", "blocks", reader),
                fixedButtons = fixedButtons,
                showConditions = showConditions ?: throw JsonExceptions.missingProperty("showConditions",
                        "show_conditions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModalEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("event_id")
        this.stringAdapter.toJson(writer, value_.eventId)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("header")
        // header and fixed_buttons are always named here; when the value is null, whether the pair
        // reaches the output depends on the writer's serializeNulls setting.
        this.headerEntityAdapter.toJson(writer, value_.header)
        writer.name("blocks")
        this.blocksAdapter.toJson(writer, value_.blocks)
        writer.name("fixed_buttons")
        this.fixedButtonsAdapter.toJson(writer, value_.fixedButtons)
        writer.name("show_conditions")
        this.showConditionsAdapter.toJson(writer, value_.showConditions)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the result: 21 characters of prefix, 11 for ModalEntity
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("ModalEntity")
        append(')')
    }
}
