/*
 * Maps a banner button JSON object to AdFeedBannerButtonDTO and back; the JSON key "text" feeds
 * the title property and "button_action" feeds buttonAction. Every property is nullable and has a
 * default. fromJson therefore records in a five-bit mask which keys appeared, and uses the plain
 * constructor only when all five did. Otherwise it calls the reflected defaults constructor,
 * cached in constructorRef. toJson writes the keys in the same order as options.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import classifieds.yalla.deeplink.data.model.DeepLinkAction

/** Generated JSON adapter for [AdFeedBannerButtonDTO]. */
class AdFeedBannerButtonDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdFeedBannerButtonDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "image", "description", "styles", "button_action")

  /**
   * One string adapter serves title, image and description alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableAdFeedBannerButtonStylesDTOAdapter: JsonAdapter<AdFeedBannerButtonStylesDTO?> = moshi.adapter(AdFeedBannerButtonStylesDTO::class.java, emptySet(), "styles")

  private val nullableDeepLinkActionAdapter: JsonAdapter<DeepLinkAction?> = moshi.adapter(DeepLinkAction::class.java, emptySet(), "buttonAction")

  @Volatile
  private var constructorRef: Constructor<AdFeedBannerButtonDTO>? = null

  /**
   * 21 characters for the prefix, 21 for the class name and 1 for the parenthesis make the
   * capacity of 43.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("AdFeedBannerButtonDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdFeedBannerButtonDTO {
    var title: String? = null
    var image: String? = null
    var description: String? = null
    var styles: AdFeedBannerButtonStylesDTO? = null
    var buttonAction: DeepLinkAction? = null
    // Bits 0 to 4 stand for title, image, description, styles and buttonAction, in that order; a
    // bit is cleared once its key has been read.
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
          styles = nullableAdFeedBannerButtonStylesDTOAdapter.fromJson(reader)
          // 'styles' has a default value
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          buttonAction = nullableDeepLinkActionAdapter.fromJson(reader)
          // 'buttonAction' has a default value
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five low bits cleared gives 0xffffffe0. For example, with only "text" and "styles"
    // present the mask is 0xfffffff6, so the reflective branch runs and image, description and
    // buttonAction take their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdFeedBannerButtonDTO(
          title = title,
          image = image,
          description = description,
          styles = styles,
          buttonAction = buttonAction
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdFeedBannerButtonDTO> = this.constructorRef ?:
          AdFeedBannerButtonDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, AdFeedBannerButtonStylesDTO::class.java, DeepLinkAction::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed through unchanged, so a key that was present with an explicit null
      // keeps that null rather than taking the default.
      return localConstructor.newInstance(
          title,
          image,
          description,
          styles,
          buttonAction,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Keys are written under their JSON names, so title goes out as "text", mirroring how fromJson
   * reads it.
   */
  override fun toJson(writer: JsonWriter, value_: AdFeedBannerButtonDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("styles")
    nullableAdFeedBannerButtonStylesDTOAdapter.toJson(writer, value_.styles)
    writer.name("button_action")
    nullableDeepLinkActionAdapter.toJson(writer, value_.buttonAction)
    writer.endObject()
  }
}
