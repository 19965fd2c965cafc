/*
 * Maps PredictionParamsV3 to a JSON object with "param_id", "category_ids" and "values". It
 * combines a primitive long adapter with two List adapters, one over boxed Long and one over
 * PredictionParamValueV3, whose elements go through that type's own adapter. All three keys are
 * required and must be non-null. They may appear in any order in the input, but output always
 * follows the order above.
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

public class PredictionParamsV3JsonAdapter(moshi: Moshi) : JsonAdapter<PredictionParamsV3>() {
  /**
   * selectName returns 0, 1 and 2 for these keys, and those indexes line up with the when branches
   * for id, categoryIds and values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("param_id", "category_ids",
      "values")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Type arguments need a reference type, so javaObjectType (java.lang.Long) is used for the list
   * elements, while the single id uses the primitive adapter.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "categoryIds")

  private val listOfPredictionParamValueV3Adapter: JsonAdapter<List<PredictionParamValueV3>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PredictionParamValueV3::class.java), emptySet(), "values")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PredictionParamsV3").append(')') }

  public override fun fromJson(reader: JsonReader): PredictionParamsV3 {
    var id: Long? = null
    var categoryIds: List<Long>? = null
    var values: List<PredictionParamValueV3>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The JSON key param_id fills the property named id, so errors report both spellings.
        0 -> id = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "param_id", reader)
        // An empty array is accepted as an empty list; only JSON null or a missing key fails.
        1 -> categoryIds = listOfLongAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("categoryIds",
            "category_ids", reader)
        2 -> values = listOfPredictionParamValueV3Adapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("values",
            "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"param_id":3,"category_ids":[10,11],"values":[{"value_id":1,"probability":0.9}]}
    // yields PredictionParamsV3(3, [10, 11], [PredictionParamValueV3(1, 0.9)]).
    return PredictionParamsV3(
        id = id ?: throw JsonExceptions.missingProperty("id", "param_id", reader),
        categoryIds = categoryIds ?: throw JsonExceptions.missingProperty("categoryIds", "category_ids",
            reader),
        values = values ?: throw JsonExceptions.missingProperty("values", "values", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PredictionParamsV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The id is written back as param_id, the key that fromJson expects.
    writer.beginObject()
    writer.name("param_id")
    longAdapter.toJson(writer, value_.id)
    writer.name("category_ids")
    listOfLongAdapter.toJson(writer, value_.categoryIds)
    writer.name("values")
    listOfPredictionParamValueV3Adapter.toJson(writer, value_.values)
    writer.endObject()
  }
}
