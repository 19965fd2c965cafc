/*
 * Converts AdPriceDTO to and from JSON, with a numeric "price" and a nested "currency" object. The
 * currency object is handled by the AdISOCurrencyDTO adapter that the Moshi instance provides.
 * fromJson tracks in mask0 which of the two keys appeared. It calls the constructor directly only
 * when both were present; otherwise it uses Kotlin's synthetic defaults constructor, looked up
 * reflectively once and kept in constructorRef. toJson writes both keys, nesting the currency
 * object.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdPriceDTO]. */
class AdPriceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdPriceDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price", "currency")

  /**
   * price is read as a boxed Double?, so a JSON integer such as 100 becomes 100.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

  /**
   * The whole nested "currency" object is delegated to whatever adapter Moshi resolves for
   * AdISOCurrencyDTO.
   */
  private val nullableAdISOCurrencyDTOAdapter: JsonAdapter<AdISOCurrencyDTO?> = moshi.adapter(AdISOCurrencyDTO::class.java, emptySet(), "currency")

  @Volatile
  private var constructorRef: Constructor<AdPriceDTO>? = null

  /**
   * 32 = 21 for the prefix + 10 for the type name + 1 for the bracket.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("AdPriceDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdPriceDTO {
    var price: Double? = null
    var currency: AdISOCurrencyDTO? = null
    // Bit 0 is price and bit 1 is currency. A bit still set after the loop marks a key that was
    // absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          price = nullableDoubleAdapter.fromJson(reader)
          // 'price' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          currency = nullableAdISOCurrencyDTOAdapter.fromJson(reader)
          // 'currency' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys read, mask0 is ~0x3. Example: {"price": 9.5} leaves bit 1 set, so currency
    // gets its default through the reflective constructor.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdPriceDTO(
          price = price,
          currency = currency
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdPriceDTO> = this.constructorRef ?:
          AdPriceDTO::class.java.getDeclaredConstructor(Double::class.javaObjectType, AdISOCurrencyDTO::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask and a null marker follow the two values, matching the parameter list used in the
      // lookup.
      return localConstructor.newInstance(
          price,
          currency,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdPriceDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    nullableDoubleAdapter.toJson(writer, value_.price)
    writer.name("currency")
    nullableAdISOCurrencyDTOAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }
}
