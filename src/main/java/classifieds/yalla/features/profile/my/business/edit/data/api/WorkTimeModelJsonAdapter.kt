/*
 * Converts WorkTimeModel to and from a JSON object whose only key, "work_days", holds an array. A
 * Moshi list adapter handles the array and parses each element with the adapter it resolves for
 * WorkDaysItem. Unknown keys are skipped. A missing or null "work_days" is an error, while an
 * empty array gives an empty list.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class WorkTimeModelJsonAdapter(moshi: Moshi) : JsonAdapter<WorkTimeModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("work_days")

  /**
   * Types.newParameterizedType builds the List<WorkDaysItem> type. This way Moshi returns an
   * adapter that knows the element type rather than one for a raw List.
   */
  private val workDaysAdapter: JsonAdapter<List<WorkDaysItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkDaysItem::class.java),
      emptySet(), "workDays")

  override fun fromJson(reader: JsonReader): WorkTimeModel {
    var workDays: List<WorkDaysItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages here carry both the Kotlin name workDays and the JSON name work_days.
        0 -> workDays = workDaysAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("workDays",
            "work_days", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WorkTimeModel(
        workDays = workDays ?: throw JsonExceptions.missingProperty("workDays", "work_days", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkTimeModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("work_days")
    workDaysAdapter.toJson(writer, value.workDays)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("WorkTimeModel").append(')')
  }
}
