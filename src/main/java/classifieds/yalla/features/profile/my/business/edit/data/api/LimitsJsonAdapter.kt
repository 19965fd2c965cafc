/*
 * Reads and writes Limits as a JSON object with the keys "_id", "name" and "stats", all optional.
 * The list adapter is requested from Moshi for the type List<LimitItem>, so each element goes
 * through whatever adapter Moshi resolves for LimitItem.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LimitsJsonAdapter(moshi: Moshi) : JsonAdapter<Limits>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "stats")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Types.newParameterizedType builds the List<LimitItem> type that Moshi needs to pick a
     * collection adapter.
     */
    private val nullableListOfLimitItemAdapter: JsonAdapter<List<LimitItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LimitItem::class.java), emptySet(), "stats")
    public override fun fromJson(reader: JsonReader): Limits {
        var id: Long? = null
        var name: String? = null
        var stats: List<LimitItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The values 0, 1 and 2 follow the order of the names in options. -1 marks any other
            // key, which is skipped with its value, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> stats = nullableListOfLimitItemAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is checked for presence, so an empty object {} yields Limits(null, null, null).
        return Limits(
            id = id,
            name = name,
            stats = stats
        )
    }

    public override fun toJson(writer: JsonWriter, value: Limits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same fixed order, and each nullable value is handed to its own
        // adapter.
        writer.beginObject()
        writer.name("_id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("stats")
        nullableListOfLimitItemAdapter.toJson(writer, value.stats)
        writer.endObject()
    }

    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Limits").append(')')
    }
}
