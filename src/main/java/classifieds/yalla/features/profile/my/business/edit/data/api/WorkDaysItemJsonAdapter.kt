/*
 * Converts a JSON object with string fields "from" and "to" and an integer "day" to and from
 * WorkDaysItem through Moshi. fromJson reads the keys in any order into nullable locals and skips
 * keys it does not know. It builds the item only after the object closes. A JSON null fails at
 * once as an unexpected null, while an absent key fails at the end as a missing property. toJson
 * always writes the three keys in a fixed order.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class WorkDaysItemJsonAdapter(moshi: Moshi) : JsonAdapter<WorkDaysItem>() {
  /**
   * The index of each name here must match the when branches below (0 from, 1 to, 2 day), or
   * values land in the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "day")

  /**
   * This one adapter serves both "from" and "to". The last argument only names the field in error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "from")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "day")

  override fun fromJson(reader: JsonReader): WorkDaysItem {
    var from: String? = null
    var to: String? = null
    var day: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> from = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("from", "from", reader)
        1 -> to = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("to", "to", reader)
        2 -> day = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("day", "day", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"from":"09:00","day":1} has no "to", so it gets past endObject and then throws a
    // missing-property error for "to".
    return WorkDaysItem(
        from = from ?: throw JsonExceptions.missingProperty("from", "from", reader),
        to = to ?: throw JsonExceptions.missingProperty("to", "to", reader),
        day = day ?: throw JsonExceptions.missingProperty("day", "day", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkDaysItem?) {
    // A null WorkTime is rejected here; callers must wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    stringAdapter.toJson(writer, value.from)
    writer.name("to")
    stringAdapter.toJson(writer, value.to)
    writer.name("day")
    intAdapter.toJson(writer, value.day)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("WorkDaysItem").append(')')
  }
}
