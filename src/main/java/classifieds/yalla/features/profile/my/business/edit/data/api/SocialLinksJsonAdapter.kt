/*
 * Converts SocialLinks to and from a JSON object with two required fields, "model" and
 * "max_links". The nested model goes to whatever adapter Moshi supplies for SocialLinkModel, and
 * the count goes to Moshi's Int adapter. fromJson collects both values in any key order, with a
 * repeated key overwriting the earlier value, and builds the object once the reader has left the
 * object. toJson always writes model first, then max_links.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
public class SocialLinksJsonAdapter(moshi: Moshi) : JsonAdapter<SocialLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("model", "max_links")

  private val modelAdapter: JsonAdapter<SocialLinkModel> = moshi.adapter(SocialLinkModel::class.java,
      emptySet(), "model")

  private val maxLinksAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxLinks")

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("SocialLinks").append(')') }

  public override fun fromJson(reader: JsonReader): SocialLinks {
    var model: SocialLinkModel? = null
    var maxLinks: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order given to Options.of: 0 is "model", 1 is "max_links", and -1 is
      // any other name.
      when (reader.selectName(options)) {
        0 -> model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("model",
            "model", reader)
        1 -> maxLinks = maxLinksAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("maxLinks",
            "max_links", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key is absent, missingProperty throws and names both the Kotlin property and the
    // JSON key, for example maxLinks and max_links.
    return SocialLinks(
      model = model ?: throw JsonExceptions.missingProperty("model", "model", reader),
      maxLinks = maxLinks ?: throw JsonExceptions.missingProperty("maxLinks", "max_links", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SocialLinks?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    modelAdapter.toJson(writer, value.model)
    writer.name("max_links")
    maxLinksAdapter.toJson(writer, value.maxLinks)
    writer.endObject()
  }
}
