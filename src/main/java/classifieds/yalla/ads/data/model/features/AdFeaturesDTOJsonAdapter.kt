/*
 * Converts AdFeaturesDTO to and from a JSON object with one key, "badge", whose value is handled
 * by an AdBadgeDTO adapter obtained from Moshi. fromJson records in a bit mask whether the badge
 * key appeared. If it did, the constructor is called directly; otherwise a reflective constructor
 * that takes the mask fills in the default. toJson writes the badge name whatever its value.
 */
package classifieds.yalla.ads.data.model.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdFeaturesDTO]. */
class AdFeaturesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdFeaturesDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("badge")

  private val nullableAdBadgeDTOAdapter: JsonAdapter<AdBadgeDTO?> = moshi.adapter(AdBadgeDTO::class.java, emptySet(), "badge")

  @Volatile
  private var constructorRef: Constructor<AdFeaturesDTO>? = null

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("AdFeaturesDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdFeaturesDTO {
    var badge: AdBadgeDTO? = null
    // All bits start set, and clearing bit 0 marks badge as supplied. With {"badge":{}} the mask
    // becomes 0xfffffffe and the direct path runs; with {} it stays -1 and the reflective path
    // runs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          badge = nullableAdBadgeDTOAdapter.fromJson(reader)
          // 'badge' has a default value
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
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdFeaturesDTO(
          badge = badge
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdFeaturesDTO> = this.constructorRef ?:
          AdFeaturesDTO::class.java.getDeclaredConstructor(AdBadgeDTO::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          badge,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdFeaturesDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("badge")
    nullableAdBadgeDTOAdapter.toJson(writer, value_.badge)
    writer.endObject()
  }
}
