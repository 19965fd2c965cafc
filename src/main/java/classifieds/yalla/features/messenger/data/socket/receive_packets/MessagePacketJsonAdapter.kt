/*
 * Reads and writes a MessagePacket as a JSON object with three required keys: feedId, message and
 * feedType. Each value goes through its own adapter, taken once from the Moshi instance in the
 * constructor. fromJson takes the keys in any order and builds the packet only after the object is
 * closed and all three values are present. toJson writes the same three keys in a fixed order.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.features.messenger.data.api.requests.FeedId
import classifieds.yalla.features.messenger.data.api.responses.Message
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessagePacketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessagePacket>() {
    /**
     * Position in this list is the index selectName returns, so it must match the 0, 1 and 2
     * branches in fromJson; any name not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feedId",
            "message", "feedType")

    private val feedIdAdapter: JsonAdapter<FeedId> =
            moshi.adapter(FeedId::class.java, emptySet(), "feedId")

    private val messageAdapter: JsonAdapter<Message> =
            moshi.adapter(Message::class.java, emptySet(), "message")

    private val feedTypeAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "feedType")

    override fun fromJson(reader: JsonReader): MessagePacket? {
        reader.beginObject()
        var feedId: FeedId? = null
        var message: Message? = null
        var feedType: Int? = null
        // If a key is repeated in the input, the later value overwrites the earlier one, so the
        // last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val tmp = feedIdAdapter.fromJson(reader)
                    // An explicit JSON null for a present key is rejected here, before any
                    // missing-key check, so "feedId": null fails with an unexpected-null error
                    // rather than a missing-property one.
                    if (tmp == null) {
                        throw JsonExceptions.unexpectedNull("feedId", "feedId", reader)
                    }
                    feedId = tmp
                }
                1 -> {
                    val tmp = messageAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw JsonExceptions.unexpectedNull("message", "message", reader)
                    }
                    message = tmp
                }
                2 -> {
                    val tmp = feedTypeAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw JsonExceptions.unexpectedNull("feedType", "feedType", reader)
                    }
                    feedType = tmp
                }
                -1 -> {
                    // Unknown keys are dropped along with their whole value, nested or not, so
                    // extra fields in the payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws a missing-property error if its key never appeared, so despite the
        // nullable return type this method never returns null.
        return MessagePacket(
                feedId = feedId ?: throw JsonExceptions.missingProperty("feedId", "feedId", reader),
                message = message ?: throw JsonExceptions.missingProperty("message", "message", reader),
                feedType = feedType ?: throw JsonExceptions.missingProperty("feedType", "feedType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MessagePacket?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedId")
        feedIdAdapter.toJson(writer, value.feedId)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("feedType")
        feedTypeAdapter.toJson(writer, value.feedType)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact label length: 21 for "GeneratedJsonAdapter(", 13 for
     * "MessagePacket" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MessagePacket").append(')')
    }
}
