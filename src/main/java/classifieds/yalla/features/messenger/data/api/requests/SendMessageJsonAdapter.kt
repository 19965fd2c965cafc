/*
 * Converts SendMessage to and from JSON by walking the object's keys by hand. The constructor gets
 * one delegate adapter per value type from the given Moshi instance. fromJson matches each key
 * against a fixed options table, holds values in nullable locals and builds the object only after
 * endObject. toJson writes all nine keys in a fixed order. An explicit JSON null or a missing
 * required key raises an error, but an absent ref falls back to "MessageEntity".
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.features.messenger.data.api.responses.Media
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SendMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendMessage>() {
  /**
   * The key order here fixes the indices 0–8 that selectName returns in fromJson. Reordering these
   * strings without renumbering the when branches would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ref", "payload", "created", "origin", "recipient", "media", "type", "kind", "message_details")

  /**
   * This String adapter serves both ref and payload.
   */
  private val refAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ref")

  /**
   * A single Long adapter reads and writes created, origin and recipient.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "created")

  /**
   * Built from a parameterized List<Media> type, so Moshi supplies a list adapter that hands each
   * element to the Media adapter.
   */
  private val mediaAdapter: JsonAdapter<List<Media>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java), emptySet(),
      "media")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "type")

  /**
   * Built from a parameterized Map<String, String> type, so both keys and values of
   * message_details go through String handling.
   */
  private val messageDetailsAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "messageDetails")

  /**
   * Keys may arrive in any order, so each value waits in a nullable local until the whole object
   * is read. Null here means only that the key has not been seen yet.
   */
  override fun fromJson(reader: JsonReader): SendMessage {
    var ref: String? = null
    var payload: String? = null
    var created: Long? = null
    var origin: Long? = null
    var recipient: Long? = null
    var media: List<Media>? = null
    var type: Int? = null
    var kind: Int? = null
    var messageDetails: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. For example, {"type":1,"type":2} leaves type
      // = 2.
      when (reader.selectName(options)) {
        // A key that is present with a JSON null throws at once instead of taking the default,
        // even for ref.
        0 -> ref = refAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("ref", "ref",
            reader)
        1 -> payload = refAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("payload",
            "payload", reader)
        2 -> created = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("created",
            "created", reader)
        3 -> origin = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("origin",
            "origin", reader)
        4 -> recipient = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "recipient", "recipient", reader)
        5 -> media = mediaAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("media",
            "media", reader)
        6 -> type = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type",
            reader)
        7 -> kind = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("kind", "kind",
            reader)
        8 -> messageDetails = messageDetailsAdapter.fromJson(reader) ?: throw
            JsonExceptions.unexpectedNull("messageDetails", "message_details", reader)
        -1 -> {
          // Unknown keys are discarded. skipName and then skipValue consume the pair so the loop
          // stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys can only be detected after the object closes. ref becomes "MessageEntity" when
    // absent, and any other absent key throws missingProperty, naming both the Kotlin name and the
    // JSON name.
    return SendMessage(
        ref = ref ?: "MessageEntity",
        payload = payload ?: throw JsonExceptions.missingProperty("payload", "payload", reader),
        created = created ?: throw JsonExceptions.missingProperty("created", "created", reader),
        origin = origin ?: throw JsonExceptions.missingProperty("origin", "origin", reader),
        recipient = recipient ?: throw JsonExceptions.missingProperty("recipient", "recipient",
            reader),
        media = media ?: throw JsonExceptions.missingProperty("media", "media", reader),
        type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
        kind = kind ?: throw JsonExceptions.missingProperty("kind", "kind", reader),
        messageDetails = messageDetails ?: throw JsonExceptions.missingProperty("messageDetails",
            "message_details", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null. Callers that need nullable output
   * must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SendMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including ref when it holds its default, so reading this output back
    // yields an equal SendMessage.
    writer.beginObject()
    writer.name("ref")
    refAdapter.toJson(writer, value_.ref)
    writer.name("payload")
    refAdapter.toJson(writer, value_.payload)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("origin")
    longAdapter.toJson(writer, value_.origin)
    writer.name("recipient")
    longAdapter.toJson(writer, value_.recipient)
    writer.name("media")
    mediaAdapter.toJson(writer, value_.media)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("kind")
    intAdapter.toJson(writer, value_.kind)
    // The messageDetails property is written under the key message_details, the same key fromJson
    // matches at index 8.
    writer.name("message_details")
    messageDetailsAdapter.toJson(writer, value_.messageDetails)
    writer.endObject()
  }

  /**
   * The capacity of 33 is exactly the length of "GeneratedJsonAdapter(SendMessage)", so the
   * builder never grows.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SendMessage").append(')')
  }
}
