/*
 * Reads and writes ConnectionPacket, whose only field, the required "socketId", goes through a
 * String adapter; any other keys in the object are skipped.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] implementation for [ConnectionPacket].
 */
class ConnectionPacketJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionPacket>() {
  private val options: JsonReader.Options = JsonReader.Options.of("socketId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "socketId")

  override fun fromJson(reader: JsonReader): ConnectionPacket {
    var socketId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws immediately; a repeated "socketId" keeps the last value.
        0 -> socketId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("socketId",
            "socketId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking "socketId", such as {}, throws JsonDataException here after the object is
    // fully consumed.
    return ConnectionPacket(
        socketId = socketId ?: throw JsonExceptions.missingProperty("socketId", "socketId", reader)
    )
  }

  /**
   * Passing null throws NullPointerException; callers needing null output must wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ConnectionPacket?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("socketId")
    stringAdapter.toJson(writer, value.socketId)
    writer.endObject()
  }

  /**
   * 38 is 21 for "GeneratedJsonAdapter(" plus 16 for "ConnectionPacket" plus 1 for ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ConnectionPacket").append(')')
  }
}
