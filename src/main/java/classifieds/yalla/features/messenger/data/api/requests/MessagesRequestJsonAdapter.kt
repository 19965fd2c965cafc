/*
 * Reads and writes MessagesRequest as a six-key JSON object. fromJson stores each recognised key
 * in a nullable local and skips unknown keys. After endObject it sets ref to "Retrieve" if that
 * key was absent and leaves startId null if absent. It throws if any of feedId, feedType, count or
 * direction is missing. A JSON null is accepted only for startId; for every other key it throws as
 * soon as that key is read. toJson writes all six names in the order of the options table and
 * hands the nested feedId object to the FeedId adapter obtained from Moshi.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessagesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MessagesRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("ref", "feedId", "startId", "feedType", "count", "direction")
    /**
     * Shared by ref and direction; the "ref" name passed here only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "ref")
    private val feedIdAdapter: JsonAdapter<FeedId> =
        moshi.adapter(FeedId::class.java,  setOf(), "feedId")
    private val startIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "startId")
    /**
     * Likewise shared by feedType and count, which are both plain Ints.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, setOf(), "feedType")

    override fun fromJson(reader: JsonReader): MessagesRequest {
        var ref: String? = null
        var feedId: FeedId? = null
        var startId: String? = null
        var feedType: Int? = null
        var count: Int? = null
        var direction: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes follow the options list: 0 ref, 1 feedId, 2 startId, 3 feedType, 4
            // count, 5 direction. Reordering that list without also changing these branches would
            // send values to the wrong fields.
            when (reader.selectName(options)) {
                0 -> ref = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("ref", "ref", reader)
                1 -> feedId = feedIdAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("feedId", "feedId", reader)
                2 -> startId = startIdAdapter.fromJson(reader)
                3 -> feedType = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("feedType", "feedType", reader)
                4 -> count = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("count", "count", reader)
                5 -> direction = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("direction", "direction", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"feedId":{...},"feedType":1,"count":20,"direction":"x"} yields ref "Retrieve"
        // and a null startId.
        return MessagesRequest(
            ref = ref ?: "Retrieve",
            feedId = feedId ?: throw JsonExceptions.missingProperty("feedId", "feedId", reader),
            startId = startId,
            feedType = feedType ?: throw JsonExceptions.missingProperty("feedType", "feedType", reader),
            count = count ?: throw JsonExceptions.missingProperty("count", "count", reader),
            direction = direction ?: throw JsonExceptions.missingProperty("direction", "direction", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MessagesRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ref")
        stringAdapter.toJson(writer, value.ref)
        writer.name("feedId")
        feedIdAdapter.toJson(writer, value.feedId)
        writer.name("startId")
        startIdAdapter.toJson(writer, value.startId)
        writer.name("feedType")
        intAdapter.toJson(writer, value.feedType)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("direction")
        stringAdapter.toJson(writer, value.direction)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MessagesRequest").append(')')
    }
}
