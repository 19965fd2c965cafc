/*
 * Reads and writes SocialLinkModel as a JSON object with the single key "socialLinks". Moshi
 * builds the list adapter from a parameterized type, so each element passes through the SocialLink
 * adapter. Any other key is skipped.
 */
package classifieds.yalla.model3.profile.business.features.sociallinks

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SocialLinkModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocialLinkModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("socialLinks")

  /**
   * A parameterized type is needed because List::class.java alone would lose the SocialLink
   * element type to erasure.
   */
  private val socialLinksAdapter: JsonAdapter<List<SocialLink>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SocialLink::class.java), setOf(),
      "socialLinks")

  override fun fromJson(reader: JsonReader): SocialLinkModel {
    reader.beginObject()

    var socialLinks: List<SocialLink>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array is accepted as an empty list; only a JSON null, or a key that is
          // missing altogether, throws.
          socialLinks = socialLinksAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("socialLinks",
              "socialLinks", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SocialLinkModel(
        socialLinks = socialLinks ?: throw JsonExceptions.missingProperty("socialLinks", "socialLinks", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SocialLinkModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("socialLinks")
    socialLinksAdapter.toJson(writer, value_.socialLinks)
    writer.endObject()
  }

  /**
   * 21 + 15 + 1 = 37 characters, the exact length of the result.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SocialLinkModel").append(')')
  }
}
