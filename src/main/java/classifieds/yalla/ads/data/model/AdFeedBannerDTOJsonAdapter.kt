/*
 * Converts a feed banner JSON object (title, image, description, buttons) to AdFeedBannerDTO and
 * back. Each entry of the "buttons" array is read and written by the AdFeedBannerButtonDTO adapter
 * obtained from Moshi, so banners nest button objects, and those nest their styles. All four
 * properties have defaults. fromJson clears one mask bit for each key it finds, and uses the
 * direct constructor only when all four keys appear; otherwise it uses the cached reflected
 * defaults constructor.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdFeedBannerDTO]. */
class AdFeedBannerDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdFeedBannerDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "image", "description", "buttons")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Built from the parameterized type List<AdFeedBannerButtonDTO>, so Moshi supplies the button
   * adapter that handles each element.
   */
  private val nullableListOfAdFeedBannerButtonDTOAdapter: JsonAdapter<List<AdFeedBannerButtonDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdFeedBannerButtonDTO::class.java), emptySet(), "buttons")

  @Volatile
  private var constructorRef: Constructor<AdFeedBannerDTO>? = null

  /**
   * 21 characters of prefix, 15 for the class name and 1 for the parenthesis make the capacity of
   * 37.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("AdFeedBannerDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdFeedBannerDTO {
    var title: String? = null
    var image: String? = null
    var description: String? = null
    var buttons: List<AdFeedBannerButtonDTO>? = null
    // Bits 0 to 3 stand for title, image, description and buttons, in that order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          // 'title' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          image = nullableStringAdapter.fromJson(reader)
          // 'image' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          // 'description' has a default value
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          buttons = nullableListOfAdFeedBannerButtonDTOAdapter.fromJson(reader)
          // 'buttons' has a default value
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
    // 0xfffffff0 means bits 0 to 3 are all cleared. For example, {"title":"x","buttons":[]} clears
    // only bits 0 and 3, giving 0xfffffff6, so the reflective branch runs and image and
    // description take their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdFeedBannerDTO(
          title = title,
          image = image,
          description = description,
          buttons = buttons
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdFeedBannerDTO> = this.constructorRef ?:
          AdFeedBannerDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument count and order must match the getDeclaredConstructor lookup above: the four
      // properties, the int mask, then the marker.
      return localConstructor.newInstance(
          title,
          image,
          description,
          buttons,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes the four keys in a fixed order; for buttons, the list adapter writes each element
   * through the button adapter.
   */
  override fun toJson(writer: JsonWriter, value_: AdFeedBannerDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("buttons")
    nullableListOfAdFeedBannerButtonDTOAdapter.toJson(writer, value_.buttons)
    writer.endObject()
  }
}
