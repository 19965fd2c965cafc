/*
 * Converts AdPriceInfoDTO to and from a JSON object with two optional integer keys, "min_price"
 * and "discount". A single Int? adapter reads and writes both values. Any key that is missing
 * stays null and is passed as null to the constructor, which is called directly.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [AdPriceInfoDTO]. */
class AdPriceInfoDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdPriceInfoDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min_price", "discount")

  /**
   * The same nullable Int adapter is shared by minPrice and discount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "minPrice")

  /**
   * 36 = 21 for the prefix + 14 for the type name + 1 for the bracket.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("AdPriceInfoDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdPriceInfoDTO {
    var minPrice: Int? = null
    var discount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> minPrice = nullableIntAdapter.fromJson(reader)
        1 -> discount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no mask, an absent key and a JSON null give the same result: the property is null.
    return AdPriceInfoDTO(
        minPrice = minPrice,
        discount = discount
    )
  }

  /**
   * Both keys are always passed to the writer, including ones whose value is null.
   */
  override fun toJson(writer: JsonWriter, value_: AdPriceInfoDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min_price")
    nullableIntAdapter.toJson(writer, value_.minPrice)
    writer.name("discount")
    nullableIntAdapter.toJson(writer, value_.discount)
    writer.endObject()
  }
}
