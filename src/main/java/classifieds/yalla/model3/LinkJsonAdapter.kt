/*
 * Reads and writes Link as a JSON object with a single required href string, skipping any other
 * keys.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Link>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  /**
   * Named nullable, but the null check in fromJson makes href required.
   */
  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "href")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Link").append(')') }

  override fun fromJson(reader: JsonReader): Link {
    var href: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null href throws instead of being stored.
        0 -> href = nullableStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("href", "href", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing href key throws, so every parsed Link has a non-null href.
    return Link(
        href = href ?: throw Util.missingProperty("href", "href", reader)
    )
  }

  /**
   * A null value throws; callers must wrap the adapter with nullSafe to write null.
   */
  override fun toJson(writer: JsonWriter, value: Link?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    nullableStringAdapter.toJson(writer, value.href)
    writer.endObject()
  }
}
