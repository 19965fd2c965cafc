/*
 * Reads and writes UnauthorisedPayload JSON with Moshi, matching the "email" and "mobile" keys by
 * position in a prebuilt options table. fromJson records which keys were present in a bitmask.
 * When both keys appear, it calls the normal constructor. When either is missing, it calls the
 * synthetic defaults constructor, which is looked up once and cached.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UnauthorisedPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<UnauthorisedPayload>() {
  /**
   * selectName returns the index in this list: 0 for email and 1 for mobile. It returns -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "mobile")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "email")

  @Volatile
  private var constructorCache: Constructor<UnauthorisedPayload>? = null

  override fun toString(): String = StringBuilder(41).append("GeneratedJsonAdapter(").
      append("UnauthorisedPayload").append(')').toString()

  override fun fromJson(reader: JsonReader): UnauthorisedPayload {
    reader.beginObject()
    // This starts as all bits set, and each field clears its own bit when read. Email clears bit 0
    // and mobile clears bit 1. For example, -1 becomes -2 after email and -4 after mobile.
    var i = -1
    var email: String? = null
    var mobile: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          email = stringAdapter.fromJson(reader)
          i = i and 1.inv()
        }
        1 -> {
          mobile = stringAdapter.fromJson(reader)
          i = i and 2.inv()
        }
      }
    }
    reader.endObject()
    // -4 means both keys were read, so no field needs its default.
    if (i == -4) {
      return UnauthorisedPayload(email, mobile)
    }
    // The field is @Volatile, so other threads see the cached constructor. If two threads race,
    // each may do the lookup once and store the same constructor.
    val localConstructor: Constructor<UnauthorisedPayload>? = constructorCache

    // Falls back to the synthetic constructor that fills in defaults for missing fields
    val finalConstructor =
      if (localConstructor == null) {
        val constructorRef =
            UnauthorisedPayload::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorCache = constructorRef
        constructorRef
      } else {
        localConstructor
      }

    // Each bit still set in i marks a parameter to default. For example, email-only JSON gives i =
    // -2, so mobile takes its default. The trailing null fills the marker parameter.
    return finalConstructor.newInstance(email, mobile, i, null)
  }

  override fun toJson(writer: JsonWriter, value_: UnauthorisedPayload?) {
    if (value_ == null) {
      // Null values are rejected here, not written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("mobile")
    stringAdapter.toJson(writer, value_.mobile)
    writer.endObject()
  }
}
