/*
 * Reads and writes SocialLinkFeature as a JSON object keyed "max_links" and "model". fromJson
 * scans the names once and hands each known value to a delegate adapter obtained from Moshi at
 * construction. It skips unknown names and checks that both keys were present only after the
 * closing brace.
 */
package classifieds.yalla.model3.profile.business.features.sociallinks

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialLinkFeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocialLinkFeature>() {
  /**
   * selectName returns 0 for "max_links" and 1 for "model", and the when branches below depend on
   * that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_links", "model")

  private val maxLinksAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      setOf(), "maxLinks")

  private val modelAdapter: JsonAdapter<SocialLinkModel> = moshi.adapter(SocialLinkModel::class.java,
      setOf(), "model")

  override fun fromJson(reader: JsonReader): SocialLinkFeature {
    reader.beginObject()

    var maxLinks: Int? = null
    var model: SocialLinkModel? = null

    while (reader.hasNext()) {
      // If a key is repeated, the later value overwrites the earlier one, so the last wins; an
      // explicit JSON null throws instead of being stored.
      when (reader.selectName(options)) {
        0 -> {
          maxLinks = maxLinksAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("maxLinks",
              "max_links", reader)
        }
        1 -> {
          model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("model", "model", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws missingProperty here; for
    // example, {"model":{...}} fails on max_links.
    return SocialLinkFeature(
        maxLinks = maxLinks ?: throw JsonExceptions.missingProperty("maxLinks", "max_links", reader),
        model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SocialLinkFeature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_links")
    maxLinksAdapter.toJson(writer, value_.maxLinks)
    writer.name("model")
    modelAdapter.toJson(writer, value_.model)
    writer.endObject()
  }

  /**
   * The capacity is the exact length of the result: 21 + 17 + 1 = 39 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SocialLinkFeature").append(')')
  }
}
