/*
 * Converts the JSON object of an onboarding item to OnboardingEntity and back with Moshi. Each
 * field goes to a per-type adapter that is built once from the given Moshi instance. fromJson
 * accepts fields in any order and collects them into local nullables. It throws as soon as a
 * non-null field arrives as an explicit null, and throws after the object ends if a required field
 * never appeared. A bit mask records whether label was seen, and it picks between the plain
 * constructor and a reflective one that applies label's default.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding.models

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class OnboardingEntityJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingEntity>() {
  /**
   * selectName returns the position of a matched name in this list, so this order fixes the
   * indices used by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "title",
      "label", "gradient", "tracking_info")

  /**
   * Shared by image and title, which are both non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "label")

  private val gradientAdapter: JsonAdapter<OnboardingGradientEntity> =
      moshi.adapter(OnboardingGradientEntity::class.java, emptySet(), "gradient")

  private val trackingInfoAdapter: JsonAdapter<List<AnalyticsTrackingInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnalyticsTrackingInfo::class.java),
      emptySet(), "trackingInfo")

  @Volatile
  private var cachedConstructor: Constructor<OnboardingEntity>? = null

  override fun fromJson(reader: JsonReader): OnboardingEntity {
    var image: String? = null
    var title: String? = null
    var label: String? = null
    var gradient: OnboardingGradientEntity? = null
    var trackingInfo: List<AnalyticsTrackingInfo>? = null
    // All bits set means every parameter with a default uses it; bit 2 stands for label, the third
    // constructor parameter.
    var mask0 = -1
    reader.beginObject()
    // A key repeated within the object overwrites the value read earlier.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          image = stringAdapter.fromJson(reader)
          if (image == null) {
            throw JsonExceptions.unexpectedNull("image", "image", reader)
          }
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw JsonExceptions.unexpectedNull("title", "title", reader)
          }
        }
        2 -> {
          label = nullableStringAdapter.fromJson(reader)
          // label was read, so its default value must not be applied
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          gradient = gradientAdapter.fromJson(reader)
          if (gradient == null) {
            throw JsonExceptions.unexpectedNull("gradient", "gradient", reader)
          }
        }
        4 -> {
          trackingInfo = trackingInfoAdapter.fromJson(reader)
          if (trackingInfo == null) {
            throw JsonExceptions.unexpectedNull("trackingInfo", "tracking_info", reader)
          }
        }
        -1 -> {
          // A name not in options is dropped together with its value, so unknown keys never fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, when label appeared, mask0 is -1 with bit 2 cleared, which equals 0xfffffffb,
    // and the constructor is called directly; when label was absent, mask0 stays -1 and the else
    // branch runs.
    return if (mask0 == 0xfffffffb.toInt()) {
      OnboardingEntity(
          image = image ?: throw JsonExceptions.missingProperty("image", "image", reader),
          title = title ?: throw JsonExceptions.missingProperty("title", "title", reader),
          label = label,
          gradient = gradient ?: throw JsonExceptions.missingProperty("gradient", "gradient", reader),
          trackingInfo = trackingInfo ?: throw JsonExceptions.missingProperty("trackingInfo", "tracking_info",
              reader))
    } else {
      // Kotlin's defaults constructor takes the parameters, then the mask, in which a set bit
      // makes it use that parameter's default, then a marker argument that is passed as null.
      val localConstructor: Constructor<OnboardingEntity> =
          this.cachedConstructor ?: OnboardingEntity::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java,
          OnboardingGradientEntity::class.java, List::class.java, Int::class.javaPrimitiveType,
          JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(
          image ?: throw JsonExceptions.missingProperty("image", "image", reader),
          title ?: throw JsonExceptions.missingProperty("title", "title", reader),
          label,
          gradient ?: throw JsonExceptions.missingProperty("gradient", "gradient", reader),
          trackingInfo ?: throw JsonExceptions.missingProperty("trackingInfo", "tracking_info", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws here; label goes through the nullable adapter, so only that field may
   * carry a null.
   */
  override fun toJson(writer: JsonWriter, value: OnboardingEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("gradient")
    gradientAdapter.toJson(writer, value.gradient)
    writer.name("tracking_info")
    trackingInfoAdapter.toJson(writer, value.trackingInfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OnboardingEntity").append(')') }
}
