/*
 * Reads and writes WorkDay as a JSON object keyed "day", "from" and "to". One Int adapter and one
 * String adapter come from Moshi at construction, and the String adapter serves both time fields.
 * Names may come in any order and unknown ones are skipped. All three keys must be present and
 * non-null.
 */
package classifieds.yalla.model3.profile.business.features.worktime

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkDayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkDay>() {
  /**
   * Indices 0, 1 and 2 follow this list and select the day, from and to branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("day", "from", "to")

  private val dayIndexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      setOf(), "dayIndex")

  /**
   * The "fromTime" argument is only the name given with this lookup, yet this one adapter also
   * reads and writes toTime.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "fromTime")

  override fun fromJson(reader: JsonReader): WorkDay {
    reader.beginObject()

    var dayIndex: Int? = null
    var fromTime: String? = null
    var toTime: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dayIndex = dayIndexAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("dayIndex", "day",
              reader)
        }
        1 -> {
          fromTime = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("fromTime", "from",
              reader)
        }
        2 -> {
          toTime = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("toTime", "to", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The time strings are kept exactly as given; nothing here parses them as times or checks that
    // from comes before to.
    return WorkDay(
        dayIndex = dayIndex ?: throw JsonExceptions.missingProperty("dayIndex", "day", reader),
        fromTime = fromTime ?: throw JsonExceptions.missingProperty("fromTime", "from", reader),
        toTime = toTime ?: throw JsonExceptions.missingProperty("toTime", "to", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkDay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    dayIndexAdapter.toJson(writer, value_.dayIndex)
    writer.name("from")
    stringAdapter.toJson(writer, value_.fromTime)
    writer.name("to")
    stringAdapter.toJson(writer, value_.toTime)
    writer.endObject()
  }

  /**
   * 21 + 7 + 1 = 29 characters, the exact length of the result.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("WorkDay").append(')')
  }
}
