/*
 * Reads and writes a PointerPacket as a JSON object with six required keys. The constructor takes
 * four value adapters from Moshi, two of them shared: one Int adapter serves feedType and
 * delivered, and one Long adapter serves userId and seen. fromJson fills six nullable locals in
 * whatever order the keys arrive and builds the packet only after the object is closed. toJson
 * writes the six keys in declaration order.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.features.messenger.data.api.requests.FeedId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PointerPacketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointerPacket>() {
    /**
     * Position here is what selectName returns: ref 0, feedId 1, feedType 2, delivered 3, userId
     * 4, seen 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ref", "feedId", "feedType",
            "delivered", "userId", "seen")

    private val refAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "ref")

    private val feedIdAdapter: JsonAdapter<FeedId> =
            moshi.adapter(FeedId::class.java, emptySet(), "feedId")

    /**
     * Also used for delivered; a number outside Int range, such as 3000000000, makes it throw
     * rather than truncate.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "feedType")

    /**
     * Also used for seen; both Long fields go through this single adapter.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): PointerPacket? {
        reader.beginObject()
        var ref: String? = null
        var feedId: FeedId? = null
        var feedType: Int? = null
        var delivered: Int? = null
        var userId: Long? = null
        var seen: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            0 -> {
                val tmp = refAdapter.fromJson(reader)
                if (tmp == null) {
                    throw JsonExceptions.unexpectedNull("ref", "ref", reader)
                }
                ref = tmp
            }
            1 -> {
                val tmp = feedIdAdapter.fromJson(reader)
                if (tmp == null) {
                    throw JsonExceptions.unexpectedNull("feedId", "feedId", reader)
                }
                feedId = tmp
            }
            2 -> {
                val tmp = intAdapter.fromJson(reader)
                if (tmp == null) {
                    throw JsonExceptions.unexpectedNull("feedType", "feedType", reader)
                }
                feedType = tmp
            }
            3 -> {
                val tmp = intAdapter.fromJson(reader)
                if (tmp == null) {
                    throw JsonExceptions.unexpectedNull("delivered", "delivered", reader)
                }
                delivered = tmp
            }
            4 -> {
                val tmp = longAdapter.fromJson(reader)
                if (tmp == null) {
                    throw JsonExceptions.unexpectedNull("userId", "userId", reader)
                }
                userId = tmp
            }
            // A fractional number such as 1.5 for seen or userId makes the Long adapter throw
            // instead of rounding.
            5 -> {
                val tmp = longAdapter.fromJson(reader)
                if (tmp == null) {
                    throw JsonExceptions.unexpectedNull("seen", "seen", reader)
                }
                seen = tmp
            }
        }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are absent the error names the
        // first missing one in that order, for example ref before feedId.
        return PointerPacket(
                ref = ref ?: throw JsonExceptions.missingProperty("ref", "ref", reader),
                feedId = feedId ?: throw JsonExceptions.missingProperty("feedId", "feedId", reader),
                feedType = feedType ?: throw JsonExceptions.missingProperty("feedType", "feedType", reader),
                delivered = delivered ?: throw JsonExceptions.missingProperty("delivered", "delivered", reader),
                userId = userId ?: throw JsonExceptions.missingProperty("userId", "userId", reader),
                seen = seen ?: throw JsonExceptions.missingProperty("seen", "seen", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PointerPacket?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order is fixed and does not depend on the order in which the keys were read.
        writer.beginObject()
        writer.name("ref")
        refAdapter.toJson(writer, value.ref)
        writer.name("feedId")
        feedIdAdapter.toJson(writer, value.feedId)
        writer.name("feedType")
        intAdapter.toJson(writer, value.feedType)
        writer.name("delivered")
        intAdapter.toJson(writer, value.delivered)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("seen")
        longAdapter.toJson(writer, value.seen)
        writer.endObject()
    }

    /**
     * 35 = 21 + 13 + 1 characters for the label.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PointerPacket").append(')')
    }
}
