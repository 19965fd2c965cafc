/*
 * Converts a JSON object with the single key "buttonType" to AdFeedBannerButtonStylesDTO and back.
 * fromJson uses one mask bit to record whether the key appeared. If it did, even as null, the
 * value goes to the direct constructor; if it did not, the cached reflected defaults constructor
 * supplies the class default. Unknown keys are skipped, and toJson always writes buttonType.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdFeedBannerButtonStylesDTO]. */
class AdFeedBannerButtonStylesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdFeedBannerButtonStylesDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("buttonType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "buttonType")

  @Volatile
  private var constructorRef: Constructor<AdFeedBannerButtonStylesDTO>? = null

  /**
   * 21 + 27 + 1 gives exactly 49 characters.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("AdFeedBannerButtonStylesDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdFeedBannerButtonStylesDTO {
    var buttonType: String? = null
    // Starts at -1; reading "buttonType" clears bit 0, which gives 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          buttonType = nullableStringAdapter.fromJson(reader)
          // 'buttonType' has a default value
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
    // For example, an empty object {} leaves the mask at -1, so the reflective branch runs with
    // bit 0 still set.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdFeedBannerButtonStylesDTO(
          buttonType = buttonType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdFeedBannerButtonStylesDTO> = this.constructorRef ?:
          AdFeedBannerButtonStylesDTO::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask here can only be -1, so bit 0 is set and the constructor ignores the null passed
      // for buttonType in favour of the default.
      return localConstructor.newInstance(
          buttonType,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdFeedBannerButtonStylesDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttonType")
    nullableStringAdapter.toJson(writer, value_.buttonType)
    writer.endObject()
  }
}
