/*
 * Moshi adapter mapping UnblockUserRequest to a one-key JSON object: fromJson keeps only userId,
 * skipping every other key, and throws when userId is null or absent; toJson writes it back as the
 * sole key.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [UnblockUserRequest]. */
class UnblockUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UnblockUserRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userId")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("UnblockUserRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UnblockUserRequest {
    var userId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The last userId in the object wins if the key repeats.
        0 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked after endObject, so a missing userId is reported only once the whole object has been
    // consumed.
    return UnblockUserRequest(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  /**
   * A null request throws; nullSafe() on this adapter is needed to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UnblockUserRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    longAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
