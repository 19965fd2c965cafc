/*
 * Converts AdISOCurrencyDTO to and from a JSON object with the keys "id" and "code", reading each
 * through a nullable adapter taken once from the Moshi instance. fromJson records in a bit mask
 * which keys it saw. If both keys were present it calls the constructor directly. Otherwise it
 * calls Kotlin's synthetic defaults constructor, which it looks up by reflection the first time
 * and keeps in constructorRef, so that absent keys take their declared defaults. toJson always
 * writes both keys in a fixed order.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdISOCurrencyDTO]. */
class AdISOCurrencyDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdISOCurrencyDTO>() {
  /**
   * The order of the keys sets the index that selectName returns: "id" is 0 and "code" is 1.
   * Reordering this list means reordering the when branches in fromJson as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<AdISOCurrencyDTO>? = null

  /**
   * A capacity of 38 is exactly the length of the output: 21 characters of prefix, 16 for the type
   * name and 1 for the bracket.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("AdISOCurrencyDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdISOCurrencyDTO {
    var id: Int? = null
    var code: String? = null
    // Starts with every bit set. Each key found clears its own bit, so a bit still set after the
    // loop means "use the constructor default" for that parameter. A key whose value is JSON null
    // still clears its bit, so an explicit null replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          // 'id' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
          // 'code' has a default value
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
    // Only bits 0 and 1 are used, so after both keys are read mask0 is ~0x3. Example: {"id": 5}
    // leaves mask0 at ~0x1, which fails this test and takes the reflective path, where code gets
    // its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdISOCurrencyDTO(
          id = id,
          code = code
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdISOCurrencyDTO> = this.constructorRef ?:
          AdISOCurrencyDTO::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Values are passed in parameter order, followed by the mask and a null marker. A value
      // whose mask bit is still set is ignored in favour of the default.
      return localConstructor.newInstance(
          id,
          code,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdISOCurrencyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
