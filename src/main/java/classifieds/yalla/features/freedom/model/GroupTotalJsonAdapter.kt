/*
 * Converts GroupTotal to and from a JSON object with two integer keys, group_id and items_count.
 * fromJson reads both through one integer adapter, skips any other key, and fails if either value
 * is null or absent. toJson writes them in that fixed order.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupTotalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupTotal>() {

    private val options: JsonReader.Options = JsonReader.Options.of("group_id", "items_count")

    /**
     * One adapter for primitive int serves both properties; "groupId" only labels Moshi's error
     * messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "groupId"
    )

    /**
     * The capacity 32 is 21 + 10 + 1, the length of "GeneratedJsonAdapter(GroupTotal)".
     */
    override fun toString(): String {
        val length = 32
        val stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder(length)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("GroupTotal")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): GroupTotal {
        var groupId: Int? = null
        var itemsCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"group_id": 3, "items_count": 12, "extra": 1} gives GroupTotal(3, 12) with
            // extra skipped, while {"group_id": 3} ends in a missing-property error for
            // itemsCount.
            when (reader.selectName(options)) {
                0 -> {
                    groupId = intAdapter.fromJson(reader)
                    if (groupId == null) {
                        throw Util.unexpectedNull("groupId", "group_id", reader)
                    }
                }
                1 -> {
                    itemsCount = intAdapter.fromJson(reader)
                    if (itemsCount == null) {
                        throw Util.unexpectedNull("itemsCount", "items_count", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so the order of the keys in the input does not matter.
        if (groupId == null) {
            throw Util.missingProperty("groupId", "group_id", reader)
        }
        if (itemsCount == null) {
            throw Util.missingProperty("itemsCount", "items_count", reader)
        }
        return GroupTotal(
            groupId = groupId,
            itemsCount = itemsCount
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupTotal?) {
        // Null input throws; a nullSafe() wrapper is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group_id")
        intAdapter.toJson(writer, value_.groupId)
        writer.name("items_count")
        intAdapter.toJson(writer, value_.itemsCount)
        writer.endObject()
    }

}
