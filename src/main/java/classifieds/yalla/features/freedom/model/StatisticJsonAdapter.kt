/*
 * Reads and writes Statistic as a JSON object with unread_comments_count and total_count. fromJson
 * gathers both ints in any key order and skips unknown keys. It checks for absent keys only after
 * endObject. toJson writes the two keys in a fixed order.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class StatisticJsonAdapter(moshi: Moshi) : JsonAdapter<Statistic>() {

    private val options: JsonReader.Options = JsonReader.Options.of("unread_comments_count", "total_count")

    /**
     * One Int adapter serves both fields, even though it was looked up under the unreadCount name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "unreadCount")

    override fun fromJson(reader: JsonReader): Statistic {
        var unreadCount: Int? = null
        var totalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"total_count":10,"unread_comments_count":2} gives unreadCount 2 and
                // totalCount 10. {"unread_comments_count":null} throws here instead of defaulting
                // to 0.
                0 -> unreadCount = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("unreadCount", "unread_comments_count", reader)
                1 -> totalCount = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("totalCount", "total_count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty is thrown instead of
        // a Statistic being built with an invented value.
        return Statistic(
            unreadCount = unreadCount ?: throw JsonErrors.missingProperty("unreadCount", "unread_comments_count", reader),
            totalCount = totalCount ?: throw JsonErrors.missingProperty("totalCount", "total_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Statistic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unread_comments_count")
        intAdapter.toJson(writer, value.unreadCount)
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Statistic)"
}
