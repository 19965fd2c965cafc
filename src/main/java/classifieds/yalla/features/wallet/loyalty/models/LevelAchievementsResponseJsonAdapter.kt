/*
 * Reads and writes LevelAchievementsResponse as a JSON object with the keys micromarket and
 * rewards, handing each nested object to the adapter Moshi supplies for its class. Reading accepts
 * the two keys in any order, skips unknown keys and builds the response only after the object
 * closes. Writing emits micromarket first and then rewards.
 */
package classifieds.yalla.features.wallet.loyalty.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LevelAchievementsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LevelAchievementsResponse>() {
  /**
   * Indexes 0 and 1 here map to the when branches in fromJson, so this order must stay in step
   * with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("micromarket", "rewards")

  private val singleMicromarketCategoryAdapter: JsonAdapter<SingleMicromarketCategory> =
      moshi.adapter(SingleMicromarketCategory::class.java, emptySet(), "micromarket")

  private val rewardsAdapter: JsonAdapter<Rewards> = moshi.adapter(Rewards::class.java, emptySet(),
      "rewards")

  /**
   * A null for either key fails at once, while a key that never appears fails after endObject
   * through missingProperty; for example, an object with only micromarket throws for rewards.
   */
  override fun fromJson(reader: JsonReader): LevelAchievementsResponse {
    reader.beginObject()
    var micromarket: SingleMicromarketCategory? = null
    var rewards: Rewards? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> micromarket = singleMicromarketCategoryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("micromarket", "micromarket", reader)
        1 -> rewards = rewardsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewards",
            "rewards", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key, even
          // when the unknown value is a nested object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LevelAchievementsResponse(
        micromarket = micromarket ?: throw Util.missingProperty("micromarket", "micromarket",
            reader),
        rewards = rewards ?: throw Util.missingProperty("rewards", "rewards", reader)
        )
  }

  /**
   * Null input throws instead of being written as a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: LevelAchievementsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("micromarket")
    singleMicromarketCategoryAdapter.toJson(writer, value.micromarket)
    writer.name("rewards")
    rewardsAdapter.toJson(writer, value.rewards)
    writer.endObject()
  }

  /**
   * 47 is the exact length: 21 for the prefix, 25 for LevelAchievementsResponse and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("LevelAchievementsResponse").append(')')
  }
}
