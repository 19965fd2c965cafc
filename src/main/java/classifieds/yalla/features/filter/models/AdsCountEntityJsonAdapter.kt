/*
 * Converts AdsCountEntity to and from JSON for Moshi, mapping ads_count to adsCount and
 * category_counter to categoryCounter. fromJson collects values into locals while walking the
 * object's names and builds the entity only after endObject. toJson writes the two keys in a fixed
 * order.
 */
package classifieds.yalla.features.filter.models

import classifieds.yalla.model3.CategoryOrder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class AdsCountEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AdsCountEntity>() {
  /**
   * selectName returns the index into this list, so 0 means ads_count and 1 means
   * category_counter. Reordering these names requires reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads_count", "category_counter")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "adsCount")

  private val categoryCounterAdapter: JsonAdapter<List<CategoryOrder>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryOrder::class.java),
      emptySet(), "categoryCounter")


  override fun fromJson(reader: JsonReader): AdsCountEntity {
    var adsCount: Long? = null
    var categoryCounter: List<CategoryOrder>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for ads_count fails here. A missing ads_count key fails later, when the
        // entity is built.
        0 -> adsCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsCount",
            "ads_count", reader)
        // A null or absent category_counter is allowed and leaves the field null.
        1 -> categoryCounter = categoryCounterAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears more than once, the last value read wins, because each branch overwrites
    // its local.
    return AdsCountEntity(
        adsCount = adsCount ?: throw Util.missingProperty("adsCount", "ads_count", reader),
        categoryCounter = categoryCounter
    )
  }

  override fun toJson(writer: JsonWriter, value: AdsCountEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes ads_count before category_counter, the same order as the names in options.
    writer.beginObject()
    writer.name("ads_count")
    longAdapter.toJson(writer, value.adsCount)
    writer.name("category_counter")
    categoryCounterAdapter.toJson(writer, value.categoryCounter)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AdsCountEntity").append(')') }
}
