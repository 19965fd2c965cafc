/*
 * Reads and writes FeedAdBanners as a JSON object holding one items array, and skips any other
 * key. Each array element is parsed through itemsAdapter, so a failure in any single banner fails
 * the whole object.
 */
package classifieds.yalla.features.home.banners.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class FeedAdBannersJsonAdapter(moshi: Moshi) : JsonAdapter<FeedAdBanners>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Moshi builds this adapter from the parameterized List<FeedAdBanner> type and reads each
   * element with the adapter it resolves for FeedAdBanner.
   */
  private val itemsAdapter: JsonAdapter<List<FeedAdBanner>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedAdBanner::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): FeedAdBanners {
    var items: List<FeedAdBanner>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null items value throws here; an empty array is accepted and yields an empty list.
          items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
        }
      }
    }
    reader.endObject()
    return FeedAdBanners(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FeedAdBanners?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * The capacity 35 is the 21-character prefix, plus 13 for FeedAdBanners and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FeedAdBanners").append(')') }
}
