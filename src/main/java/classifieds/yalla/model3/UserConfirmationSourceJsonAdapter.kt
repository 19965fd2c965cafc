/*
 * Converts UserConfirmationSource to and from a JSON object with keys type, is_last and resend,
 * passing each value to the Moshi adapter for its type. fromJson accepts the keys in any order,
 * skips unknown ones and builds the object only after the closing brace, so every key must have
 * appeared by then; toJson writes all three keys in a fixed order.
 */
package classifieds.yalla.model3

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserConfirmationSourceJsonAdapter(moshi: Moshi) : JsonAdapter<UserConfirmationSource>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0, 1 and 2 in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "is_last",
      "resend")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isLast")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "resend")

  override fun toString(): String = "GeneratedJsonAdapter(${"UserConfirmationSource"})"

  override fun fromJson(reader: JsonReader): UserConfirmationSource {
    var type: String? = null
    var isLast: Boolean? = null
    var resend: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key present with JSON null throws unexpectedNull instead of leaving the field unset; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
        }
        1 -> {
          isLast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLast",
              "is_last", reader)
        }
        2 -> {
          resend = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resend",
              "resend", reader)
        }
        -1 -> {
          // Index -1 means an unknown key; its name and its whole value, nested objects included,
          // are skipped so the reader stays aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the three keys absent throws missingProperty, which names both the Kotlin property
    // and the JSON key.
    return UserConfirmationSource(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        isLast = isLast ?: throw Util.missingProperty("isLast", "is_last", reader),
        resend = resend ?: throw Util.missingProperty("resend", "resend", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserConfirmationSource?) {
    // Null is refused here; a caller that must write null wraps this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("is_last")
    booleanAdapter.toJson(writer, value.isLast)
    writer.name("resend")
    intAdapter.toJson(writer, value.resend)
    writer.endObject()
  }
}
