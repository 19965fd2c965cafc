/*
 * Maps PredictionCategoryV3 to a JSON object with the numeric keys "id" and "probability", using
 * Moshi's primitive long and double adapters. fromJson collects values in nullable boxes so it can
 * tell an absent key from a present one, and builds the object only after endObject. toJson always
 * writes id before probability, and unknown input keys are dropped.
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class PredictionCategoryV3JsonAdapter(moshi: Moshi) : JsonAdapter<PredictionCategoryV3>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "probability")

  /**
   * javaPrimitiveType selects Moshi's primitive long adapter, whose nextLong rejects non-integral
   * numbers such as 3.5.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * No range check is made on probability here, so values outside 0..1 pass straight through.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "probability")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PredictionCategoryV3").append(')') }

  public override fun fromJson(reader: JsonReader): PredictionCategoryV3 {
    var id: Long? = null
    var probability: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
        1 -> probability = doubleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("probability",
            "probability", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":5,"probability":0.8,"x":1} yields PredictionCategoryV3(5, 0.8) with x
    // skipped, while {"id":5} throws missingProperty for probability.
    return PredictionCategoryV3(
        id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
        probability = probability ?: throw JsonExceptions.missingProperty("probability", "probability", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PredictionCategoryV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // value_.id is a non-null Long, so it is written as a plain JSON number.
    longAdapter.toJson(writer, value_.id)
    writer.name("probability")
    doubleAdapter.toJson(writer, value_.probability)
    writer.endObject()
  }
}
