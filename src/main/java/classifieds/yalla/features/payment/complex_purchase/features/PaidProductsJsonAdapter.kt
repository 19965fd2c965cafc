/*
 * Reads and writes PaidProducts as a JSON object whose single required field, "items", holds a
 * list. That list goes through a Moshi adapter for List<CampaignProduct>, which is built once in
 * the constructor. Unknown fields are skipped on read, and only items is written.
 */
package classifieds.yalla.features.payment.complex_purchase.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaidProductsJsonAdapter(moshi: Moshi) : JsonAdapter<PaidProducts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val itemsAdapter: JsonAdapter<List<CampaignProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CampaignProduct::class.java),
      emptySet(), "items")

  public override fun fromJson(reader: JsonReader): PaidProducts {
    var items: List<CampaignProduct>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 matches "items" from options, and -1 covers every other name.
      when (reader.selectName(options)) {
        // A JSON null for items throws rather than leaving the field unset, and a second items key
        // replaces the first.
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
    // A missing items key only throws here, after the whole object has been consumed.
    return PaidProducts(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaidProducts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PaidProducts").append(')') }
}
