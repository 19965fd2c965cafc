/*
 * Converts AnalyticsResponse to and from a JSON object with the keys meta, appearances and series.
 * Each value goes to a Moshi adapter for its type, and the two lists use List parameterized types.
 * fromJson collects values into nullable locals while it walks the keys, then checks that both
 * required lists were found before it builds the model. toJson always writes all three keys.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util

class AnalyticsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meta", "appearances", "series")
  private val metaAdapter: JsonAdapter<AnalyticsMeta?> = moshi.adapter<AnalyticsMeta?>(AnalyticsMeta::class.java,
      emptySet(), "meta")
  private val appearancesAdapter: JsonAdapter<List<AnalyticsAppearance>> =
      moshi.adapter<List<AnalyticsAppearance>>(Types.newParameterizedType(List::class.java,
      AnalyticsAppearance::class.java), emptySet(), "appearances")
  private val seriesAdapter: JsonAdapter<List<AnalyticsSeries>> =
      moshi.adapter<List<AnalyticsSeries>>(Types.newParameterizedType(List::class.java,
      AnalyticsSeries::class.java), emptySet(), "series")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AnalyticsResponse").append(')') }

  override fun fromJson(reader: JsonReader): AnalyticsResponse {
    var meta: AnalyticsMeta? = null
    var appearances: List<AnalyticsAppearance>? = null
    var series: List<AnalyticsSeries>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order in options: 0 is meta, 1 is appearances, 2 is series, and -1 is
      // any unknown key, which is skipped along with its value.
      when (reader.selectName(this.options)) {
        0 -> meta = this.metaAdapter.fromJson(reader)
        // An explicit null for either list is rejected at once with unexpectedNull, while a null
        // meta is accepted as it is.
        1 -> appearances = this.appearancesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appearances", "appearances", reader)
        2 -> series = this.seriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A list key that never appeared throws missingProperty here; for example
    // {"meta":null,"series":[]} fails on appearances.
    return AnalyticsResponse(
        meta = meta,
        appearances = appearances ?: throw Util.missingProperty("appearances", "appearances", reader),
        series = series ?: throw Util.missingProperty("series", "series", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AnalyticsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meta")
    this.metaAdapter.toJson(writer, value.meta)
    writer.name("appearances")
    this.appearancesAdapter.toJson(writer, value.appearances)
    writer.name("series")
    this.seriesAdapter.toJson(writer, value.series)
    writer.endObject()
  }
}
