/*
 * Converts SimilaritySearchItem to and from a JSON object keyed "id", "url" and "price". fromJson
 * collects each field into a nullable local and skips unknown names. It builds the item only after
 * endObject, so a repeated key overwrites the earlier value. id and price share one long adapter
 * and must be present and non-null, while url may be absent or null. toJson writes all three keys
 * in a fixed order.
 */
package classifieds.yalla.model3

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SimilaritySearchItemJsonAdapter
constructor(moshi: Moshi) : JsonAdapter<SimilaritySearchItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "price")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, kotlin.collections.emptySet(),
      "adId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "imageUrl")

  override fun fromJson(reader: JsonReader): SimilaritySearchItem {
    var adId: Long? = null
    var imageUrl: String? = null
    var price: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result for id is rejected at once, and the error names both the property adId and
        // the JSON key id.
        0 -> adId = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("adId", "id", reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
        2 -> price = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("price", "price", reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught here, after the whole object has been read. For example,
    // {"id":5,"url":null} reaches this point with price still null and fails with missingProperty
    // for price.
    return SimilaritySearchItem(
        adId = adId ?: throw JsonExceptions.missingProperty("adId", "id", reader),
        imageUrl = imageUrl,
        price = price ?: throw JsonExceptions.missingProperty("price", "price", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: SimilaritySearchItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.adId)
    writer.name("url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("price")
    longAdapter.toJson(writer, value_.price)
    writer.endObject()
  }

  override fun toString(): kotlin.String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SimilaritySearchItem").append(')')
  }
}
