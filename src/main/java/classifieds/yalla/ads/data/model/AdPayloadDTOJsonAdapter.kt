/*
 * Converts AdPayloadDTO to and from a JSON object with a single Long key, "ppv_price_sum".
 * fromJson notes in mask0 whether the key appeared. If it did, fromJson calls the constructor with
 * the value read. If not, it uses Kotlin's synthetic defaults constructor, found by reflection on
 * first use and cached in constructorRef, so the property keeps its declared default. toJson
 * always writes the one key.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdPayloadDTO]. */
class AdPayloadDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdPayloadDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ppv_price_sum")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "ppvPriceSum")

  @Volatile
  private var constructorRef: Constructor<AdPayloadDTO>? = null

  /**
   * 34 = 21 for the prefix + 12 for the type name + 1 for the bracket.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("AdPayloadDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdPayloadDTO {
    var ppvPriceSum: Long? = null
    // Only bit 0 is meaningful. It stays set unless "ppv_price_sum" appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ppvPriceSum = nullableLongAdapter.fromJson(reader)
          // 'ppvPriceSum' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x1 means the key was read, even if its value was null, and that value goes to the
    // constructor as is. An empty object {} leaves mask0 at -1, which selects the default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdPayloadDTO(
          ppvPriceSum = ppvPriceSum
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdPayloadDTO> = this.constructorRef ?:
          AdPayloadDTO::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the value, the mask and a null marker, in that order.
      return localConstructor.newInstance(
          ppvPriceSum,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdPayloadDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ppv_price_sum")
    nullableLongAdapter.toJson(writer, value_.ppvPriceSum)
    writer.endObject()
  }
}
