/*
 * Converts AdUserStatusDTO to and from JSON with the keys "user_id", "online" and
 * "last_visit_time". "user_id" fills the id property. fromJson clears a bit of mask0 for each key
 * found. It calls the constructor directly only when all three appear; otherwise it calls Kotlin's
 * synthetic defaults constructor, looked up reflectively once and stored in constructorRef, so
 * absent keys keep their defaults. toJson writes all three keys, naming the id property "user_id".
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdUserStatusDTO]. */
class AdUserStatusDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdUserStatusDTO>() {
  /**
   * Index 0 is "user_id", which fills id. Index 1 is "online" and index 2 is "last_visit_time".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "online", "last_visit_time")

  /**
   * The same Long? adapter handles both id and lastVisitTime.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "online")

  @Volatile
  private var constructorRef: Constructor<AdUserStatusDTO>? = null

  /**
   * 37 = 21 for the prefix + 15 for the type name + 1 for the bracket.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("AdUserStatusDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdUserStatusDTO {
    var id: Long? = null
    var online: Boolean? = null
    var lastVisitTime: Long? = null
    // Bit 0 is id, bit 1 is online and bit 2 is lastVisitTime. A bit still set after the loop
    // marks a missing key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          // 'id' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          online = nullableBooleanAdapter.fromJson(reader)
          // 'online' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          lastVisitTime = nullableLongAdapter.fromJson(reader)
          // 'lastVisitTime' has a default value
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
    // All three keys read gives ~0x7. Example: {"online": true} clears only bit 1, giving ~0x2, so
    // id and lastVisitTime take their defaults through the reflective constructor.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdUserStatusDTO(
          id = id,
          online = online,
          lastVisitTime = lastVisitTime
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdUserStatusDTO> = this.constructorRef ?:
          AdUserStatusDTO::class.java.getDeclaredConstructor(Long::class.javaObjectType, Boolean::class.javaObjectType, Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The three values are followed by the mask and a null marker, matching the parameter list
      // passed to getDeclaredConstructor.
      return localConstructor.newInstance(
          id,
          online,
          lastVisitTime,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * The key written for id is "user_id", the same name fromJson expects, so output from this
   * method can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: AdUserStatusDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("online")
    nullableBooleanAdapter.toJson(writer, value_.online)
    writer.name("last_visit_time")
    nullableLongAdapter.toJson(writer, value_.lastVisitTime)
    writer.endObject()
  }
}
