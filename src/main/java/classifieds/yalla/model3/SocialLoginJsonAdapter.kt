/*
 * Converts SocialLogin to and from a JSON object with four boolean keys, all handled by one shared
 * boolean adapter. fromJson accepts names in any order and skips unknown ones. It stores each flag
 * in a nullable local and builds the object after endObject, so a repeated key keeps its last
 * value. Every flag is required: a null value fails at once, and a missing one fails once the
 * object has been read. toJson writes the four keys in a fixed order.
 */
package classifieds.yalla.model3

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialLoginJsonAdapter
constructor(moshi: Moshi) : JsonAdapter<SocialLogin>() {
  // Indexes 0 to 3 follow this order and must match the when branches in fromJson; reordering this
  // list alone would assign values to the wrong flag.
  private val options: JsonReader.Options = JsonReader.Options.of("facebook", "google", "vkontakte", "odnoklas")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(),
      "facebook")

  override fun fromJson(reader: JsonReader): SocialLogin {
    var facebook: Boolean? = null
    var google: Boolean? = null
    var vkontakte: Boolean? = null
    var odnoklas: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> facebook = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("facebook",
            "facebook", reader)
        1 -> google = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("google", "google", reader)
        2 -> vkontakte = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("vkontakte",
            "vkontakte", reader)
        3 -> odnoklas = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("odnoklas",
            "odnoklas", reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"facebook":true,"google":false,"vkontakte":true} arrives here with odnoklas still
    // null and throws missingProperty for odnoklas.
    return SocialLogin(
        facebook = facebook ?: throw JsonExceptions.missingProperty("facebook", "facebook", reader),
        google = google ?: throw JsonExceptions.missingProperty("google", "google", reader),
        vkontakte = vkontakte ?: throw JsonExceptions.missingProperty("vkontakte", "vkontakte", reader),
        odnoklas = odnoklas ?: throw JsonExceptions.missingProperty("odnoklas", "odnoklas", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: SocialLogin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facebook")
    booleanAdapter.toJson(writer, value_.facebook)
    writer.name("google")
    booleanAdapter.toJson(writer, value_.google)
    writer.name("vkontakte")
    booleanAdapter.toJson(writer, value_.vkontakte)
    writer.name("odnoklas")
    booleanAdapter.toJson(writer, value_.odnoklas)
    writer.endObject()
  }

  // Capacity 33 is the exact length of the result: a 21-character prefix, 11 for the class name
  // and 1 for the closing parenthesis.
  override fun toString(): kotlin.String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SocialLogin").append(')')
  }
}
