/*
 * Converts FeedElementDTO to and from JSON, with one Moshi adapter per field type created when
 * this adapter is constructed. fromJson collects each known name into a local variable and skips
 * unknown ones. Only after endObject does it build the DTO, throwing when id or kind is absent or
 * null. The other five fields stay null when missing. toJson writes all seven names in the same
 * order as the options list, including those whose values are null.
 */
package classifieds.yalla.features.home.feed_elements.data.model

import classifieds.yalla.features.messenger.data.api.responses.DeepLinkAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedElementDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedElementDTO>() {
    /**
     * Positions 0 to 6 drive the when branches in fromJson, so reordering names here means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "title", "lines",
        "order_id", "button_action", "items")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val kindAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "kind")

    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * The boxed Integer type lets this adapter carry null, and one instance serves both lines and
     * order_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "lines")

    private val buttonActionAdapter: JsonAdapter<DeepLinkAction?> =
        moshi.adapter(DeepLinkAction::class.java, emptySet(), "deepLinkAction")

    /**
     * Built from a parameterized List type so that each array element goes through the
     * FeedElementItemEntity adapter.
     */
    private val itemsAdapter: JsonAdapter<List<FeedElementItemEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FeedElementItemEntity::class.java), emptySet(), "items")

    /**
     * The capacity 36 matches the length of the returned text exactly.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FeedElementDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): FeedElementDTO {
        // Locals start null. For id and kind, a null after the loop can only mean the name never
        // appeared, since a null value already threw inside the loop.
        var id: Long? = null
        var kind: String? = null
        var title: String? = null
        var lines: Int? = null
        var orderId: Int? = null
        var buttonAction: DeepLinkAction? = null
        var items: List<FeedElementItemEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind",
                    "kind", reader)
                2 -> title = titleAdapter.fromJson(reader)
                // Lines and order_id share one adapter, so a value such as 3 is read the same way
                // for both names.
                3 -> lines = nullableIntAdapter.fromJson(reader)
                4 -> orderId = nullableIntAdapter.fromJson(reader)
                5 -> buttonAction = buttonActionAdapter.fromJson(reader)
                6 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedElementDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            title = title,
            lines = lines,
            orderId = orderId,
            deepLinkAction = buttonAction,
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedElementDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("lines")
        nullableIntAdapter.toJson(writer, value.lines)
        writer.name("order_id")
        nullableIntAdapter.toJson(writer, value.orderId)
        writer.name("button_action")
        buttonActionAdapter.toJson(writer, value.deepLinkAction)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
