/*
 * Reads and writes PricePrediction as a JSON object with a single optional "recommended" string.
 * fromJson walks the object's names and keeps the last "recommended" value it sees. It skips every
 * other name together with its value, and a missing key leaves recommended null. toJson always
 * writes the "recommended" key and hands the value, null or not, to the shared string adapter.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PricePredictionJsonAdapter
constructor(moshi: Moshi) : JsonAdapter<PricePrediction>() {
  // Index 0 here is "recommended". selectName returns -1 for any other name, and the when branch
  // below skips that name and its value.
  private val options: JsonReader.Options = JsonReader.Options.of("recommended")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "recommended")

  override fun fromJson(reader: JsonReader): PricePrediction {
    var recommended: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recommended = stringAdapter.fromJson(reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PricePrediction(
        recommended = recommended
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: PricePrediction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommended")
    stringAdapter.toJson(writer, value_.recommended)
    writer.endObject()
  }

  override fun toString(): kotlin.String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PricePrediction").append(')')
  }
}
