/*
 * Parses and writes a TypingPacket as a JSON object with two required keys, feedId and feedType.
 * Each key is handled by an adapter taken from Moshi once at construction. Reading accepts any key
 * order and ignores extra keys, but fails on a null or missing value. Writing emits feedId and
 * then feedType.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.features.messenger.data.api.requests.FeedId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TypingPacketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TypingPacket>() {
    /**
     * Index 0 is feedId and index 1 is feedType, as returned by selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feedId",
            "feedType")

    private val feedIdAdapter: JsonAdapter<FeedId> =
            moshi.adapter(FeedId::class.java, emptySet(), "feedId")

    private val feedTypeAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "feedType")

    override fun fromJson(reader: JsonReader): TypingPacket? {
        reader.beginObject()
        var feedId: FeedId? = null
        var feedType: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val tmp = feedIdAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw JsonExceptions.unexpectedNull("feedId", "feedId", reader)
                    }
                    feedId = tmp
                }
                1 -> {
                    // A non-integral number such as 2.5 for feedType makes the Int adapter throw.
                    val tmp = feedTypeAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw JsonExceptions.unexpectedNull("feedType", "feedType", reader)
                    }
                    feedType = tmp
                }
                -1 -> {
                    // Any extra keys sent with feedId and feedType are discarded together with
                    // their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {"feedType":1} reaches this point with feedId still null and fails
        // with a missing-property error for feedId.
        return TypingPacket(
                feedId = feedId ?: throw JsonExceptions.missingProperty("feedId", "feedId", reader),
                feedType = feedType ?: throw JsonExceptions.missingProperty("feedType", "feedType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TypingPacket?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedId")
        feedIdAdapter.toJson(writer, value.feedId)
        writer.name("feedType")
        feedTypeAdapter.toJson(writer, value.feedType)
        writer.endObject()
    }

    /**
     * 34 = 21 + 12 + 1, the exact length of the label.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TypingPacket").append(')')
    }
}
