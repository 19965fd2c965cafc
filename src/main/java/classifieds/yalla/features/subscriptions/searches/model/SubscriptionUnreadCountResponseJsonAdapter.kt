/*
 * Reads and writes SubscriptionUnreadCountResponse as a JSON object with one known key, count,
 * using Moshi's Int adapter for the value; other keys are skipped, and a missing or null count
 * throws.
 */
package classifieds.yalla.features.subscriptions.searches.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [SubscriptionUnreadCountResponse]. */
class SubscriptionUnreadCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionUnreadCountResponse>() {
  /**
   * selectName matches names against this list, so index 0 means count and -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("SubscriptionUnreadCountResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): SubscriptionUnreadCountResponse {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for count throws unexpectedNull here instead of leaving count unset; a
        // repeated count key overwrites the earlier value.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // count is still null here only if the key never appeared, e.g. {} or {"other":1}, which
    // throws missingProperty.
    return SubscriptionUnreadCountResponse(
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionUnreadCountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
