/*
 * Reads and writes the JSON object of an onboarding gradient with a single shared string adapter.
 * fromJson accepts the two keys in any order and skips unknown keys. It throws at once on an
 * explicit null and throws after the object ends if either key is missing. toJson writes both keys
 * in a fixed order.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnboardingGradientEntityJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingGradientEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start_color", "end_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startColor")

  override fun fromJson(reader: JsonReader): OnboardingGradientEntity {
    var startColor: String? = null
    var endColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is start_color and 1 is end_color, following the order of options; a repeated key
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          startColor = stringAdapter.fromJson(reader)
          if (startColor == null) {
            throw JsonExceptions.unexpectedNull("startColor", "start_color", reader)
          }
        }
        1 -> {
          endColor = stringAdapter.fromJson(reader)
          if (endColor == null) {
            throw JsonExceptions.unexpectedNull("endColor", "end_color", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Neither property has a default, so the constructor is called directly, with no mask and no
    // cached constructor.
    return OnboardingGradientEntity(
        startColor = startColor ?: throw JsonExceptions.missingProperty("startColor", "start_color", reader),
        endColor = endColor ?: throw JsonExceptions.missingProperty("endColor", "end_color", reader)
    )
  }

  /**
   * Both colours are written exactly as stored; nothing here checks that they are valid colour
   * strings.
   */
  override fun toJson(writer: JsonWriter, value: OnboardingGradientEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start_color")
    stringAdapter.toJson(writer, value.startColor)
    writer.name("end_color")
    stringAdapter.toJson(writer, value.endColor)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OnboardingGradientEntity").append(')') }
}
