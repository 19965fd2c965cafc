/*
 * Moshi adapter for TypingRequest: fromJson scans the object once, routing each key by its index
 * in the options table to the FeedId or Int adapter, and builds the request only after the object
 * closes; toJson writes both keys in fixed order.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [TypingRequest]. */
class TypingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TypingRequest>() {
  /**
   * selectName returns the position in this list, so 0 means feedId and 1 feedType; the when
   * branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feedId", "feedType")

  private val feedIdAdapter: JsonAdapter<FeedId> = moshi.adapter(FeedId::class.java, emptySet(), "feedId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "feedType")

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("TypingRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): TypingRequest {
    var feedId: FeedId? = null
    var feedType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so feedType 1 followed by feedType 2 yields
        // 2.
        0 -> feedId = feedIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedId", "feedId", reader)
        1 -> feedType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedType", "feedType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null already threw inside the loop; an absent key throws here instead.
    return TypingRequest(
        feedId = feedId ?: throw Util.missingProperty("feedId", "feedId", reader),
        feedType = feedType ?: throw Util.missingProperty("feedType", "feedType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TypingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedId")
    feedIdAdapter.toJson(writer, value_.feedId)
    writer.name("feedType")
    intAdapter.toJson(writer, value_.feedType)
    writer.endObject()
  }
}
