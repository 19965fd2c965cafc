/*
 * Converts FavoriteIds to and from a JSON object whose only recognized key is "ids". Reading walks
 * the object's keys, hands the "ids" value to a list-of-Long adapter obtained from Moshi, and
 * skips every other key with its value. Writing emits that single key through the same list
 * adapter.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavoriteIdsJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteIds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")
    /**
     * Built once per adapter instance, for List<Long> with boxed Long elements.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "favoriteIds")
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FavoriteIds").append(')')
    }

    override fun fromJson(reader: JsonReader): FavoriteIds {
        var favoriteIds: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "ids" throws here; if the key repeats, the last value wins.
                0 -> favoriteIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favoriteIds", "ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "ids" fails here, so a returned FavoriteIds always carries a non-null
        // list.
        return FavoriteIds(favoriteIds ?: throw Util.missingProperty("favoriteIds", "ids", reader))
    }

    override fun toJson(writer: JsonWriter, value: FavoriteIds?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfLongAdapter.toJson(writer, value.favoriteIds)
        writer.endObject()
    }
}
