/*
 * Reads and writes AdPredictionsV3 as an object whose only known key, "ads", holds an array. Each
 * element is handled by the AdPredictionV3 adapter through a List adapter built from a
 * parameterized type. Unknown keys are skipped, and a null or absent "ads" throws instead of
 * giving a default list.
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

public class AdPredictionsV3JsonAdapter(moshi: Moshi) : JsonAdapter<AdPredictionsV3>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ads")

  /**
   * Asking for the parameterized List<AdPredictionV3> type makes Moshi return its collection
   * adapter, which calls the element adapter once for each item.
   */
  private val listOfAdPredictionV3Adapter: JsonAdapter<List<AdPredictionV3>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdPredictionV3::class.java),
      emptySet(), "ads")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AdPredictionsV3").append(')') }

  public override fun fromJson(reader: JsonReader): AdPredictionsV3 {
    var ads: List<AdPredictionV3>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list and passes; only JSON null fails here.
        0 -> ads = listOfAdPredictionV3Adapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("ads",
            "ads", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the input object had no "ads" key, ads is still null at this point and missingProperty is
    // thrown.
    return AdPredictionsV3(
        ads = ads ?: throw JsonExceptions.missingProperty("ads", "ads", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdPredictionsV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads")
    // Elements are written in list order, and an empty list is written as [].
    listOfAdPredictionV3Adapter.toJson(writer, value_.ads)
    writer.endObject()
  }
}
