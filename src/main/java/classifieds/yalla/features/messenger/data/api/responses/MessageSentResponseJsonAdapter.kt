/*
 * Converts MessageSentResponse to and from a JSON object whose only known key is message. The
 * nested object is passed to the Message adapter obtained from Moshi. fromJson skips any other key
 * and requires message to be present and non-null. toJson rejects a null value and writes that
 * single key.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MessageSentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageSentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val messageAdapter: JsonAdapter<Message> =
        moshi.adapter(Message::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): MessageSentResponse {
        var message: Message? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for message throws unexpectedNull here, while an absent key is
                    // caught only after the loop by missingProperty.
                    message = messageAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("message", "message", reader)
                }
            }
        }

        reader.endObject()

        return MessageSentResponse(
            message = message ?: throw JsonExceptions.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageSentResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * The capacity of 41 equals the output length: 21 for the prefix, 19 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MessageSentResponse").append(')')
    }
}
