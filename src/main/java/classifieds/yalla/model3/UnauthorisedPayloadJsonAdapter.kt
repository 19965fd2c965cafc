/*
 * Reads and writes UnauthorisedPayload as a JSON object with "email" and "mobile" keys, using one
 * nullable String adapter for both. While reading, a bit mask records which keys appeared. Keys
 * that are absent then take the constructor defaults instead of being passed in directly. Writing
 * always emits both keys.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnauthorisedPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<UnauthorisedPayload>() {

  private val options: JsonReader.Options = JsonReader.Options.of("email", "mobile")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

  /**
   * Caches the reflective constructor lookup. It is volatile so that a value stored by one thread
   * is seen by others; a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UnauthorisedPayload>? = null

  override fun fromJson(reader: JsonReader): UnauthorisedPayload {
    var email: String? = null
    var mobile: String? = null

    // Every bit starts set. Bit 0 is cleared when email is read and bit 1 when mobile is read,
    // even if the value read is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          mobile = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys were seen, only the two low bits are clear, giving -4. With only email
    // present the mask is -2, so bit 1 is still set and the defaults constructor supplies mobile's
    // default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UnauthorisedPayload(email, mobile)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        localConstructor = UnauthorisedPayload::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The mask tells the defaults constructor which arguments to replace with defaults; the
      // final null fills the marker parameter.
      return localConstructor.newInstance(email, mobile, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UnauthorisedPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("mobile")
    stringAdapter.toJson(writer, value.mobile)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UnauthorisedPayload").append(')')
    }
}
