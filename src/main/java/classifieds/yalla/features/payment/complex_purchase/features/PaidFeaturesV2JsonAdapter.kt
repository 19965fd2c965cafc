/*
 * Converts PaidFeaturesV2 to and from a JSON object with one required field, "items". The list
 * itself is read and written by a Moshi adapter for List<PaidFeatureV2>. fromJson scans the
 * object's names, keeps the items value and skips all other names, while toJson writes only that
 * one field.
 */
package classifieds.yalla.features.payment.complex_purchase.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaidFeaturesV2JsonAdapter(moshi: Moshi) : JsonAdapter<PaidFeaturesV2>() {
  /**
   * selectName returns 0 when the name is "items" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val itemsAdapter: JsonAdapter<List<PaidFeatureV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaidFeatureV2::class.java),
      emptySet(), "items")

  public override fun fromJson(reader: JsonReader): PaidFeaturesV2 {
    var items: List<PaidFeatureV2>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws at once, and a repeated items key overwrites the
        // earlier list.
        0 -> items = itemsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Items can still be null here only when the key never appeared in the object.
    return PaidFeaturesV2(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaidFeaturesV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PaidFeaturesV2").append(')') }
}
