/*
 * Converts PredictionParamValueV3 to and from a two-key JSON object with "value_id" and
 * "probability", using Moshi's primitive long and double adapters. The Kotlin property valueId is
 * spelled differently from the JSON key, so fromJson errors carry both names and toJson writes the
 * JSON spelling. Keys may arrive in any order, and unknown ones are skipped.
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class PredictionParamValueV3JsonAdapter(moshi: Moshi) :
    JsonAdapter<PredictionParamValueV3>() {
  /**
   * Index 0 is value_id and index 1 is probability; selectName returns these indexes, so
   * reordering the keys here also means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value_id", "probability")

  /**
   * The last argument labels the lookup for error messages and names the Kotlin property valueId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "valueId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "probability")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PredictionParamValueV3").append(')') }

  public override fun fromJson(reader: JsonReader): PredictionParamValueV3 {
    var valueId: Long? = null
    var probability: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"probability":0.4,"value_id":12} fills probability first and then sets valueId
        // to 12, so input order does not matter.
        0 -> valueId = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("valueId",
            "value_id", reader)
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
    // Both values must have been seen; if the object closed while either is still null,
    // missingProperty is thrown here.
    return PredictionParamValueV3(
        valueId = valueId ?: throw JsonExceptions.missingProperty("valueId", "value_id", reader),
        probability = probability ?: throw JsonExceptions.missingProperty("probability", "probability", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PredictionParamValueV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The value is written under the JSON spelling value_id, so the output reads back through
    // fromJson unchanged.
    writer.name("value_id")
    longAdapter.toJson(writer, value_.valueId)
    writer.name("probability")
    doubleAdapter.toJson(writer, value_.probability)
    writer.endObject()
  }
}
