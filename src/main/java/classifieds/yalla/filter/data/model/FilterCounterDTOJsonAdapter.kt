/*
 * Maps FilterCounterDTO to and from JSON using hyphenated feed keys and underscored count keys,
 * with every field optional. Each name is matched by index against the options table, values go to
 * per-type Moshi adapters, and unknown names are skipped.
 */
package classifieds.yalla.filter.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterCounterDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterCounterDTO>() {
  /**
   * This index order (feed-id 0, ads_count 1, feed-name 2, category_counter 3) is what the when
   * branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feed-id", "ads_count",
      "feed-name", "category_counter")

  private val feedIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "feedId")

  private val adsCountAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "adsCount")

  private val categoryCountAdapter: JsonAdapter<List<FilterCategoryCountDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FilterCategoryCountDTO::class.java),
      emptySet(), "categoryCount")

  /**
   * 38 is the exact length: a 21-character prefix, a 16-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("FilterCounterDTO").append(')') }

  override fun fromJson(reader: JsonReader): FilterCounterDTO {
    var feedId: Long? = null
    var adsCount: String? = null
    var feedName: String? = null
    var categoryCount: List<FilterCategoryCountDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> feedId = feedIdAdapter.fromJson(reader)
        1 -> adsCount = adsCountAdapter.fromJson(reader)
        // feedName is also a nullable String, so it is read and written with the ads count
        // adapter.
        2 -> feedName = adsCountAdapter.fromJson(reader)
        3 -> categoryCount = categoryCountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FilterCounterDTO(
        feedId = feedId,
        adsCount = adsCount,
        feedName = feedName,
        categoryCount = categoryCount
    )
  }

  /**
   * A null DTO is rejected rather than written as JSON null, and writing one needs the adapter
   * wrapped with nullSafe(); null fields, by contrast, go straight to their own adapters.
   */
  override fun toJson(writer: JsonWriter, value_: FilterCounterDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feed-id")
    feedIdAdapter.toJson(writer, value_.feedId)
    writer.name("ads_count")
    adsCountAdapter.toJson(writer, value_.adsCount)
    writer.name("feed-name")
    adsCountAdapter.toJson(writer, value_.feedName)
    writer.name("category_counter")
    categoryCountAdapter.toJson(writer, value_.categoryCount)
    writer.endObject()
  }
}
