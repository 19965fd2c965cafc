/*
 * Reads and writes CallConfirmedPacket field by field, delegating "ref" to a String adapter and
 * "profile" to a User adapter, both fetched once from the Moshi instance. fromJson gathers fields
 * into nullable locals and builds the packet only after the object closes, so key order in the
 * JSON does not matter.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.model3.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] implementation for [CallConfirmedPacket].
 */
class CallConfirmedPacketJsonAdapter(moshi: Moshi) : JsonAdapter<CallConfirmedPacket>() {
  /**
   * selectName returns a name's index in this list, so 0 is "ref" and 1 is "profile"; reordering
   * it means changing the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ref", "profile")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ref")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(),
      "profile")

  override fun fromJson(reader: JsonReader): CallConfirmedPacket {
    var ref: String? = null
    var profile: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, and if a key appears twice the later value
        // overwrites the earlier.
        0 -> ref = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("ref", "ref", reader)
        1 -> profile = userAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("profile", "profile",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CallConfirmedPacket(
        ref = ref ?: throw JsonExceptions.missingProperty("ref", "ref", reader),
        profile = profile ?: throw JsonExceptions.missingProperty("profile", "profile", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; wrap with nullSafe() for nullable output.
   */
  override fun toJson(writer: JsonWriter, value: CallConfirmedPacket?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ref")
    stringAdapter.toJson(writer, value.ref)
    writer.name("profile")
    userAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  /**
   * 41 is the exact length of "GeneratedJsonAdapter(CallConfirmedPacket)": 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CallConfirmedPacket").append(')')
  }
}
