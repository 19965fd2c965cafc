/*
 * Converts AnalyticsSeries to and from a JSON object with the keys date and values, using a Moshi
 * String adapter for the date and a List<AnalyticsValue> adapter for the values. Both keys are
 * required: fromJson throws if either one is given as null or never appears, and toJson writes
 * both.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util

class AnalyticsSeriesJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsSeries>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "values")
  private val dateAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "date")
  private val valuesAdapter: JsonAdapter<List<AnalyticsValue>> = moshi.adapter<List<AnalyticsValue>>(
      Types.newParameterizedType(List::class.java, AnalyticsValue::class.java), emptySet(), "values")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AnalyticsSeries").append(')') }

  override fun fromJson(reader: JsonReader): AnalyticsSeries {
    var date: String? = null
    var values: List<AnalyticsValue>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is date and 1 is values, following options; -1 marks any other key, which is
      // skipped with its value.
      when (reader.selectName(this.options)) {
        0 -> date = this.dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        1 -> values = this.valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {"date":"x"} the loop ends with values still null, so missingProperty for
    // values is thrown here.
    return AnalyticsSeries(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        values = values ?: throw Util.missingProperty("values", "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AnalyticsSeries?) {
    // A null series is not written as JSON null; passing one throws instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    this.dateAdapter.toJson(writer, value.date)
    writer.name("values")
    this.valuesAdapter.toJson(writer, value.values)
    writer.endObject()
  }
}
