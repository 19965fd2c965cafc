/*
 * Reads and writes MessageDeletedPacket, giving each of its three fields its own delegate adapter
 * for FeedId, String and primitive int. fromJson accepts the keys in any order into nullable
 * locals and builds the packet once the object ends. toJson always writes feedId, messageId,
 * feedType in that order.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.features.messenger.data.api.requests.FeedId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] implementation for [MessageDeletedPacket].
 */
class MessageDeletedPacketJsonAdapter(moshi: Moshi) : JsonAdapter<MessageDeletedPacket>() {
  /**
   * Indexes 0, 1 and 2 match the when branches below, so this list and those branches must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feedId", "messageId", "feedType")

  private val feedIdAdapter: JsonAdapter<FeedId> = moshi.adapter(FeedId::class.java, emptySet(),
      "feedId")

  private val messageIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val feedTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "feedType")

  override fun fromJson(reader: JsonReader): MessageDeletedPacket {
    var feedId: FeedId? = null
    var messageId: String? = null
    var feedType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> feedId = feedIdAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("feedId", "feedId",
            reader)
        1 -> messageId = messageIdAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("messageId",
            "messageId", reader)
        2 -> feedType = feedTypeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("feedType",
            "feedType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their values, so extra fields the packet does
          // not declare do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in order, so for {"messageId":"m1","feedType":2} the error names
    // feedId.
    return MessageDeletedPacket(
        feedId = feedId ?: throw JsonExceptions.missingProperty("feedId", "feedId", reader),
        messageId = messageId ?: throw JsonExceptions.missingProperty("messageId", "messageId", reader),
        feedType = feedType ?: throw JsonExceptions.missingProperty("feedType", "feedType", reader)
    )
  }

  /**
   * A null value throws rather than writing JSON null; nullSafe() is needed for nullable output.
   */
  override fun toJson(writer: JsonWriter, value: MessageDeletedPacket?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedId")
    feedIdAdapter.toJson(writer, value.feedId)
    writer.name("messageId")
    messageIdAdapter.toJson(writer, value.messageId)
    writer.name("feedType")
    feedTypeAdapter.toJson(writer, value.feedType)
    writer.endObject()
  }

  /**
   * 42 is the length of "GeneratedJsonAdapter(MessageDeletedPacket)": 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MessageDeletedPacket").append(')')
  }
}
