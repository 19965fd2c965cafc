/*
 * Reads and writes WorkTimeModel as a JSON object with the single key "workDays". Its array is
 * parsed by a List<WorkDay> adapter, so the WorkDay adapter checks each element. An exception
 * thrown by any one element aborts the whole read.
 */
package classifieds.yalla.model3.profile.business.features.worktime

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkTimeModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkTimeModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("workDays")

  /**
   * Built from a parameterized type so Moshi can choose the element adapter; List::class.java
   * alone would lose WorkDay to erasure.
   */
  private val workDaysAdapter: JsonAdapter<List<WorkDay>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkDay::class.java), setOf(),
      "workDays")

  override fun fromJson(reader: JsonReader): WorkTimeModel {
    reader.beginObject()

    var workDays: List<WorkDay>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // [] yields an empty list, while null throws unexpectedNull.
          workDays = workDaysAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("workDays",
              "workDays", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WorkTimeModel(
        workDays = workDays ?: throw JsonExceptions.missingProperty("workDays", "workDays", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkTimeModel?) {
    // Writing a null model throws instead of emitting JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workDays")
    workDaysAdapter.toJson(writer, value_.workDays)
    writer.endObject()
  }

  /**
   * 21 + 13 + 1 = 35 characters, the exact length of the result.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WorkTimeModel").append(')')
  }
}
