/*
 * Converts SocialLinksItem to and from a JSON object whose one required field is the string
 * "link". fromJson matches names against a prebuilt options table, keeps the last "link" value
 * seen, and builds the item only after the object closes. toJson writes that single field back.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
public class SocialLinksItemJsonAdapter(moshi: Moshi) : JsonAdapter<SocialLinksItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link")

  private val linkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SocialLinksItem").append(')') }

  public override fun fromJson(reader: JsonReader): SocialLinksItem {
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "link" and -1 for any other name, so extra keys are skipped with
      // their values instead of failing the read.
      when (reader.selectName(options)) {
        0 -> link = linkAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("link",
            "link", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, link is still null and missingProperty throws here. An explicit
    // JSON null already threw inside the loop.
    return SocialLinksItem(
      link = link ?: throw JsonExceptions.missingProperty("link", "link", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SocialLinksItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    linkAdapter.toJson(writer, value.link)
    writer.endObject()
  }
}
