/*
 * Converts AnalyticsMeta to and from a JSON object with the keys title and subTitle, using one
 * shared Moshi String adapter for both values. fromJson walks the object's keys and fills local
 * variables, then builds the model after endObject; toJson writes both keys every time, even when
 * a value is null.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class AnalyticsMetaJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subTitle")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AnalyticsMeta").append(')') }

  override fun fromJson(reader: JsonReader): AnalyticsMeta {
    var title: String? = null
    var subTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for title, 1 for subTitle) or -1 for any
      // other key, whose name and value are skipped so that extra fields do not stop parsing.
      when (reader.selectName(this.options)) {
        0 -> title = this.stringAdapter.fromJson(reader)
        1 -> subTitle = this.stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appears leaves its field null, and a repeated key keeps the last value
    // read.
    return AnalyticsMeta(
        title = title,
        subTitle = subTitle
    )
  }

  override fun toJson(writer: JsonWriter, value: AnalyticsMeta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("subTitle")
    this.stringAdapter.toJson(writer, value.subTitle)
    writer.endObject()
  }
}
