/*
 * Converts SearchedParams to and from a JSON object whose only known key is items, handing the
 * list itself to a List<SearchParam> adapter obtained from Moshi. Reading collects the value in a
 * local while looping over names and builds the object only after endObject. Writing emits that
 * one key.
 */
package classifieds.yalla.features.cart.checkout.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchedParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchedParams>() {
  /**
   * selectName returns the index in this list, so 0 means items and -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val itemsAdapter: JsonAdapter<List<SearchParam>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchParam::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): SearchedParams {
    var items: List<SearchParam>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for items fails here, while a missing key fails at construction
        // below.
        0 -> items = itemsAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchedParams(
        items = items ?: throw JsonExceptions.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchedParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SearchedParams").append(')')
  }
}
