/*
 * Converts SendMessageRequest to and from JSON. The nested message is handed to whatever
 * SendMessage adapter Moshi resolves, and feedId is handled the same way. fromJson collects the
 * four keys in any order, skips unknown ones and builds the object after the closing brace. An
 * absent ref becomes "Message", and any other absent key, or any explicit null, throws. toJson
 * always writes all four keys.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendMessageRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendMessageRequest>() {
  /**
   * The positions of these strings are the indices 0–3 that the when in fromJson branches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ref", "feedId", "feedType",
      "message")

  private val refAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ref")

  private val feedIdAdapter: JsonAdapter<FeedId> = moshi.adapter(FeedId::class.java, emptySet(),
      "feedId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "feedType")

  /**
   * This delegate makes the whole SendMessage rules apply to the nested message, so a missing
   * payload inside it fails the outer parse as well.
   */
  private val messageAdapter: JsonAdapter<SendMessage> = moshi.adapter(SendMessage::class.java,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): SendMessageRequest {
    var ref: String? = null
    var feedId: FeedId? = null
    var feedType: Int? = null
    var message: SendMessage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicated key keeps its last value, and a key outside the table returns -1.
      when (reader.selectName(options)) {
        0 -> ref = refAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("ref", "ref",
            reader)
        1 -> feedId = feedIdAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("feedId",
            "feedId", reader)
        2 -> feedType = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "feedType", "feedType", reader)
        3 -> message = messageAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "message", "message", reader)
        -1 -> {
          // Both the name and its value must be skipped, or the next hasNext/selectName would read
          // from the middle of a pair.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only ref has a fallback. A body without feedId, feedType or message throws missingProperty,
    // naming the missing field.
    return SendMessageRequest(
        ref = ref ?: "Message",
        feedId = feedId ?: throw JsonExceptions.missingProperty("feedId", "feedId", reader),
        feedType = feedType ?: throw JsonExceptions.missingProperty("feedType", "feedType", reader),
        message = message ?: throw JsonExceptions.missingProperty("message", "message", reader)
    )
  }

  /**
   * Like SendMessageJsonAdapter, this adapter refuses null and points callers to nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SendMessageRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ref")
    refAdapter.toJson(writer, value_.ref)
    writer.name("feedId")
    feedIdAdapter.toJson(writer, value_.feedId)
    writer.name("feedType")
    intAdapter.toJson(writer, value_.feedType)
    writer.name("message")
    // The nested message is written as a full JSON object, not a string.
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * "GeneratedJsonAdapter(SendMessageRequest)" is 40 characters, matching this capacity.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SendMessageRequest").append(')')
  }
}
