/*
 * Converts AdParamDTO to and from a JSON object with the keys "name", "id", "value_id" and
 * "value". Strings and Longs are read through one shared adapter per type. fromJson clears one bit
 * of mask0 per key found. With all four keys present it calls the constructor directly. Otherwise
 * it uses Kotlin's synthetic defaults constructor, looked up by reflection once and cached in
 * constructorRef, so that missing keys keep their declared defaults. toJson writes all four keys
 * in order.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdParamDTO]. */
class AdParamDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdParamDTO>() {
  /**
   * Index 2 is "value_id", which fills valueId. Index 3 is "value", which fills value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "value_id", "value")

  /**
   * The same String? adapter is used for both name and value.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * The same Long? adapter is used for both id and valueId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<AdParamDTO>? = null

  /**
   * 32 = 21 for the prefix + 10 for the type name + 1 for the bracket.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("AdParamDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdParamDTO {
    var name: String? = null
    var id: Long? = null
    var valueId: Long? = null
    var value: String? = null
    // Bits 0 to 3 stand for name, id, valueId and value in that order. Each bit starts set and is
    // cleared when its key is read, even when the value is JSON null.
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
          id = nullableLongAdapter.fromJson(reader)
          // 'id' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          valueId = nullableLongAdapter.fromJson(reader)
          // 'valueId' has a default value
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          value = nullableStringAdapter.fromJson(reader)
          // 'value' has a default value
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // After all four keys are read, mask0 is ~0xF. Example: {"id": 1, "value": "a"} clears bits 1
    // and 3, giving ~0xA, so name and valueId fall back to their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdParamDTO(
          name = name,
          id = id,
          valueId = valueId,
          value = value
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdParamDTO> = this.constructorRef ?:
          AdParamDTO::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order must match the parameter types given to getDeclaredConstructor. The
      // mask tells the constructor which of the passed values to replace with defaults.
      return localConstructor.newInstance(
          name,
          id,
          valueId,
          value,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdParamDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("value_id")
    nullableLongAdapter.toJson(writer, value_.valueId)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
