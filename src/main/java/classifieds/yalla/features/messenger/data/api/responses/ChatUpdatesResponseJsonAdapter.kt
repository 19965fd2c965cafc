/*
 * Converts between JSON objects and ChatUpdatesResponse for Moshi, reading or writing the two keys
 * serverTime and chatUpdates. Reading matches each key by its index in the options table, hands
 * its value to that field's delegate adapter and skips any other key. Writing emits both keys in
 * that fixed order.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChatUpdatesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatUpdatesResponse>() {
    /**
     * The position of each name here is the branch taken in fromJson: 0 for serverTime, 1 for
     * chatUpdates, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serverTime", "chatUpdates")

    private val serverTimeAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "serverTime")

    /**
     * The List<ChatUpdate> adapter comes from the Moshi instance passed in, so how each ChatUpdate
     * is decoded depends on what that instance resolves for the type.
     */
    private val chatUpdatesAdapter: JsonAdapter<List<ChatUpdate>> = moshi.adapter<List<ChatUpdate>>(Types.newParameterizedType(List::class.java, ChatUpdate::class.java),
            emptySet(), "chatUpdates")

    override fun fromJson(reader: JsonReader): ChatUpdatesResponse {
        var serverTime: Long? = null
        var chatUpdates: List<ChatUpdate>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, apart from an absent key, which can only
                // be detected after the loop ends.
                0 -> serverTime = serverTimeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("serverTime",
                        "serverTime", reader)
                1 -> chatUpdates = chatUpdatesAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("chatUpdates", "chatUpdates",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are required: if either key never appeared, this throws instead of
        // building a partial response.
        return ChatUpdatesResponse(
                serverTime = serverTime ?: throw JsonExceptions.missingProperty("serverTime", "serverTime", reader),
                chatUpdates = chatUpdates ?: throw JsonExceptions.missingProperty("chatUpdates", "chatUpdates", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatUpdatesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serverTime")
        serverTimeAdapter.toJson(writer, value_.serverTime)
        writer.name("chatUpdates")
        chatUpdatesAdapter.toJson(writer, value_.chatUpdates)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the result: 21 characters of prefix, 19 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ChatUpdatesResponse").append(')')
    }
}
