/*
 * Converts MicromarketsResponse to and from a JSON object with the keys "micromarkets" and
 * "rewards". It uses two Moshi adapters built once in the constructor: one for the category list
 * and one for Rewards. fromJson reads the object key by key, keeps the last value seen for each
 * known key, and skips unknown keys. It builds the response only after the object closes. toJson
 * always writes both keys in a fixed order.
 */
package classifieds.yalla.features.wallet.loyalty.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MicromarketsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MicromarketsResponse>() {
  /**
   * Position in this list is the index selectName returns, so 0 means "micromarkets" and 1 means
   * "rewards" in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("micromarkets", "rewards")

  private val micromarketsAdapter: JsonAdapter<List<MicromarketsCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MicromarketsCategory::class.java),
      emptySet(), "micromarkets")

  private val rewardsAdapter: JsonAdapter<Rewards?> = moshi.adapter(Rewards::class.java, emptySet(),
      "rewards")

  override fun fromJson(reader: JsonReader): MicromarketsResponse {
    var micromarkets: List<MicromarketsCategory>? = null
    var rewards: Rewards? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here at once, while an absent key is only caught after
        // endObject by missingProperty.
        0 -> micromarkets = micromarketsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("micromarkets", "micromarkets", reader)
        // Rewards may be null or absent, and in both cases the response carries null.
        1 -> rewards = rewardsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MicromarketsResponse(
        micromarkets = micromarkets ?: throw Util.missingProperty("micromarkets", "micromarkets",
            reader),
        rewards = rewards)
  }

  /**
   * This adapter never writes a null response; it throws before any output, so callers needing
   * null must wrap it with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MicromarketsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("micromarkets")
    micromarketsAdapter.toJson(writer, value_.micromarkets)
    writer.name("rewards")
    rewardsAdapter.toJson(writer, value_.rewards)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MicromarketsResponse").append(')') }
}
