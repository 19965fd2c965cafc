/*
 * Converts AdPredictionV3 to and from a JSON object with the keys "ad_id" and "predictions". The
 * string goes to Moshi's String adapter and the nested object to the PredictionsV3 adapter; both
 * adapters are looked up once, at construction. fromJson puts each key into a nullable local, in
 * any order, and builds the object only after the closing brace. A missing key or a null value
 * fails with a JsonDataException that names both the Kotlin property and the JSON key.
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class AdPredictionV3JsonAdapter(moshi: Moshi) : JsonAdapter<AdPredictionV3>() {
  /**
   * selectName returns the index of the key in this list, so the key order here must match the
   * when branches in fromJson; -1 means the name matched none of them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_id", "predictions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adId")

  private val predictionsV3Adapter: JsonAdapter<PredictionsV3> =
      moshi.adapter(PredictionsV3::class.java, emptySet(), "predictions")

  /**
   * The capacity 36 is the exact length of the finished text: 21 for the prefix, 14 for the type
   * name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AdPredictionV3").append(')') }

  public override fun fromJson(reader: JsonReader): AdPredictionV3 {
    var adId: String? = null
    var predictions: PredictionsV3? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> adId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("adId", "ad_id",
            reader)
        1 -> predictions = predictionsV3Adapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "predictions", "predictions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested arrays or objects, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"ad_id":"7"} gets through the loop, but predictions is still null here, so it
    // throws missingProperty.
    return AdPredictionV3(
        adId = adId ?: throw JsonExceptions.missingProperty("adId", "ad_id", reader),
        predictions = predictions ?: throw JsonExceptions.missingProperty("predictions", "predictions",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdPredictionV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the fixed order ad_id then predictions, whatever order they were
    // read in.
    writer.beginObject()
    writer.name("ad_id")
    stringAdapter.toJson(writer, value_.adId)
    writer.name("predictions")
    predictionsV3Adapter.toJson(writer, value_.predictions)
    writer.endObject()
  }
}
