/*
 * Reads and writes SocialLink as a JSON object keyed "type" and "link". Each value goes through
 * Moshi's Int or String adapter, both fetched once at construction. Unknown names are skipped, and
 * both keys must appear with non-null values or reading throws.
 */
package classifieds.yalla.model3.profile.business.features.sociallinks

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocialLink>() {
  /**
   * selectName yields 0 for "type" and 1 for "link", and the when branches below rely on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "link")

  private val socialLinkTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      setOf(), "socialLinkType")

  private val linkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "link")

  override fun fromJson(reader: JsonReader): SocialLink {
    reader.beginObject()

    var socialLinkType: Int? = null
    var link: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          socialLinkType = socialLinkTypeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "socialLinkType", "type", reader)
        }
        1 -> {
          link = linkAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("link", "link", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, so {"link":"x"} reads without error up to this point and then
    // throws missingProperty for type.
    return SocialLink(
        socialLinkType = socialLinkType ?: throw JsonExceptions.missingProperty("socialLinkType", "type", reader),
        link = link ?: throw JsonExceptions.missingProperty("link", "link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SocialLink?) {
    // A null SocialLink cannot be written; wrapping this adapter with nullSafe() makes it write
    // JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    socialLinkTypeAdapter.toJson(writer, value_.socialLinkType)
    writer.name("link")
    linkAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  /**
   * 21 + 10 + 1 = 32 characters, the exact length of the result.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SocialLink").append(')')
  }
}
