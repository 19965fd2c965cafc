/*
 * Moshi adapter that reads and writes a JSON object whose only known key is "data". Its value is
 * passed to an Experiments adapter taken from the same Moshi instance, and every other key is
 * skipped.
 */
package classifieds.yalla.experiments.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import classifieds.yalla.features.experiments.entity.Experiments

/** Generated JSON adapter for [ExperimentsResponse]. */
class ExperimentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExperimentsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableExperimentsAdapter: JsonAdapter<Experiments?> = moshi.adapter(Experiments::class.java, emptySet(), "data")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ExperimentsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ExperimentsResponse {
    var data: Experiments? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null or a missing "data" key both leave data null, because the delegate is
        // nullable and no default applies. If "data" appears twice, the later value wins.
        0 -> data = nullableExperimentsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExperimentsResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExperimentsResponse?) {
    // Only a null object is rejected here; a null data field is written through the nullable
    // delegate.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableExperimentsAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
