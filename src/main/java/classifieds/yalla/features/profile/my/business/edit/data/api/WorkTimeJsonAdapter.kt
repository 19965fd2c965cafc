/*
 * Reads and writes WorkTime as a JSON object with the single key "model". The nested value goes to
 * the adapter that Moshi resolves for WorkTimeModel. Unknown keys are skipped. A null model fails
 * at once, and an absent one fails once the object ends.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class WorkTimeJsonAdapter(moshi: Moshi) : JsonAdapter<WorkTime>() {
  private val options: JsonReader.Options = JsonReader.Options.of("model")

  /**
   * This adapter comes from Moshi, so any rules WorkTimeModel has, such as its required work_days,
   * also apply to the nested object.
   */
  private val modelAdapter: JsonAdapter<WorkTimeModel> =
      moshi.adapter(WorkTimeModel::class.java, emptySet(), "model")

  override fun fromJson(reader: JsonReader): WorkTime {
    var model: WorkTimeModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "model" appears twice, the second value replaces the first.
        0 -> model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("model", "model", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WorkTime(
        model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkTime?) {
    // toJson does not accept null; only nullSafe lets a null be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    modelAdapter.toJson(writer, value.model)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("WorkTime").append(')')
  }
}
