/*
 * Converts MessagesResponse to and from a JSON object with one known key, messages. Its array goes
 * through a List<Message> adapter built from Moshi, so each element passes through the Message
 * adapter. On read, other keys are skipped and the list must be present and non-null. toJson
 * rejects a null value and writes only that key.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class MessagesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessagesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messages")

    private val messagesAdapter: JsonAdapter<List<Message>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Message::class.java),
            emptySet(),
            "messages",
        )

    override fun fromJson(reader: JsonReader): MessagesResponse {
        var messages: List<Message>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array is accepted as an empty list; only a null or an absent key
                    // throws.
                    messages = messagesAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("messages", "messages", reader)
                }
            }
        }
        reader.endObject()
        return MessagesResponse(
            messages = messages ?: throw JsonExceptions.missingProperty("messages", "messages", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MessagesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        messagesAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    /**
     * The capacity of 38 equals the output length: 21 for the prefix, 16 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MessagesResponse").append(')')
    }
}
