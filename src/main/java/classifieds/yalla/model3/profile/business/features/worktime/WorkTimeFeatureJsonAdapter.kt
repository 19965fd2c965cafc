/*
 * Reads and writes WorkTimeFeature as a JSON object whose only recognised key is "model". The
 * nested object is passed to the WorkTimeModel adapter that Moshi supplies at construction, and
 * any other key is skipped.
 */
package classifieds.yalla.model3.profile.business.features.worktime

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkTimeFeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkTimeFeature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("model")

  private val modelAdapter: JsonAdapter<WorkTimeModel> = moshi.adapter(WorkTimeModel::class.java,
      setOf(), "model")

  override fun fromJson(reader: JsonReader): WorkTimeFeature {
    reader.beginObject()

    var model: WorkTimeModel? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "model" is repeated, each occurrence is parsed in full and the last one is kept.
          model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("model", "model", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {} reaches this point with model still null and throws missingProperty.
    return WorkTimeFeature(
        model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkTimeFeature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    modelAdapter.toJson(writer, value_.model)
    writer.endObject()
  }

  /**
   * 21 + 15 + 1 = 37 characters, the exact length of the result.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WorkTimeFeature").append(')')
  }
}
