/*
 * Converts AdPaidFeatureDTO to and from JSON: a "name" string and two Long values under "end_date"
 * and "start_date". fromJson tracks in mask0 which of the three keys it saw. When all three are
 * present it calls the constructor directly. Otherwise it uses Kotlin's synthetic defaults
 * constructor, found by reflection once and kept in constructorRef, so absent keys take their
 * declared defaults. toJson always writes all three keys.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdPaidFeatureDTO]. */
class AdPaidFeatureDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdPaidFeatureDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "end_date", "start_date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * One Long? adapter reads and writes both endDate and startDate.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "endDate")

  @Volatile
  private var constructorRef: Constructor<AdPaidFeatureDTO>? = null

  /**
   * 38 = 21 for the prefix + 16 for the type name + 1 for the bracket.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("AdPaidFeatureDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdPaidFeatureDTO {
    var name: String? = null
    var endDate: Long? = null
    var startDate: Long? = null
    // Bit 0 is name, bit 1 is endDate and bit 2 is startDate. A bit still set after the loop means
    // that key was absent. A JSON null value still clears the bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // 'name' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          endDate = nullableLongAdapter.fromJson(reader)
          // 'endDate' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          startDate = nullableLongAdapter.fromJson(reader)
          // 'startDate' has a default value
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once all three keys are read, mask0 equals ~0x7. Example: {"name": "x", "end_date": 10}
    // leaves bit 2 set, so mask0 is ~0x3 and startDate receives its default through the reflective
    // path.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdPaidFeatureDTO(
          name = name,
          endDate = endDate,
          startDate = startDate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdPaidFeatureDTO> = this.constructorRef ?:
          AdPaidFeatureDTO::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then the mask, then a null marker. A
      // value whose bit is still set is replaced by that parameter's default.
      return localConstructor.newInstance(
          name,
          endDate,
          startDate,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdPaidFeatureDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("end_date")
    nullableLongAdapter.toJson(writer, value_.endDate)
    writer.name("start_date")
    nullableLongAdapter.toJson(writer, value_.startDate)
    writer.endObject()
  }
}
