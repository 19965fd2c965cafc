/*
 * Converts DeliveryMethodEntity to and from a JSON object with six keys. fromJson collects each
 * value into a nullable local and skips unknown keys. It checks the required fields only after the
 * object closes: a missing key fails with a missing-property error, and a present null fails at
 * once with an unexpected-null error. Only price feeds the mask, because it alone has a default.
 * When price is absent, the object is built through Kotlin's default-argument constructor, which
 * is found by reflection and cached. toJson writes all six keys in declaration order.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method.models

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class DeliveryMethodEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryMethodEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of("icon", "title", "description",
      "price", "api_url", "tracking_info")

  /**
   * One non-null String adapter serves icon, title, description and api_url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  /**
   * price uses the nullable adapter, so a JSON null is accepted for it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "price")

  private val trackingInfoAdapter: JsonAdapter<List<AnalyticsTrackingInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnalyticsTrackingInfo::class.java),
          emptySet(), "trackingInfo")

  @Volatile
  private var constructorRef: Constructor<DeliveryMethodEntity>? = null

  override fun fromJson(reader: JsonReader): DeliveryMethodEntity {
    // All bits start set. Clearing bit 3 (value 8) marks price, the fourth constructor parameter,
    // as supplied, so -1 and -9 are the only possible end states.
    var mask0 = -1
    var icon: String? = null
    var title: String? = null
    var description: String? = null
    var price: String? = null
    var apiUrl: String? = null
    var trackingInfo: List<AnalyticsTrackingInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          icon = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("icon", "icon", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title", "title", reader)
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?:
              throw JsonExceptions.unexpectedNull("description", "description", reader)
        }
        3 -> {
          price = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is passed as
          // given rather than defaulted.
          mask0 = mask0 and -9
        }
        4 -> {
          apiUrl = stringAdapter.fromJson(reader) ?:
              throw JsonExceptions.unexpectedNull("apiUrl", "api_url", reader)
        }
        5 -> {
          trackingInfo = trackingInfoAdapter.fromJson(reader) ?:
              throw JsonExceptions.unexpectedNull("trackingInfo", "tracking_info", reader)
        }
      }
    }
    reader.endObject()
    // -9 means price was read. If price was absent, mask0 stays -1 and the default-argument
    // constructor fills in price's default of null. The required fields are still checked first.
    val result = if (mask0 == -9) {
      DeliveryMethodEntity(
          icon = icon ?: throw JsonExceptions.missingProperty("icon", "icon", reader),
          title = title ?: throw JsonExceptions.missingProperty("title", "title", reader),
          description = description ?:
              throw JsonExceptions.missingProperty("description", "description", reader),
          price = price,
          apiUrl = apiUrl ?: throw JsonExceptions.missingProperty("apiUrl", "api_url", reader),
          trackingInfo = trackingInfo ?: throw JsonExceptions.missingProperty("trackingInfo", "tracking_info",
              reader)
      )
    } else {
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = DeliveryMethodEntity::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            List::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // In the -1 case the bits for parameters without defaults are set as well. Those parameters
      // have no default, so only bit 3 changes the result.
      localConstructorRef.newInstance(
          icon ?: throw JsonExceptions.missingProperty("icon", "icon", reader),
          title ?: throw JsonExceptions.missingProperty("title", "title", reader),
          description ?: throw JsonExceptions.missingProperty("description", "description", reader),
          price,
          apiUrl ?: throw JsonExceptions.missingProperty("apiUrl", "api_url", reader),
          trackingInfo ?: throw JsonExceptions.missingProperty("trackingInfo", "tracking_info", reader),
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: DeliveryMethodEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("price")
    // A null price is handed to the nullable adapter. Whether the key then appears in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("api_url")
    stringAdapter.toJson(writer, value.apiUrl)
    writer.name("tracking_info")
    trackingInfoAdapter.toJson(writer, value.trackingInfo)
    writer.endObject()
  }

  /**
   * 42 is the exact length: 21 prefix characters, 20 for the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DeliveryMethodEntity").append(')')
    }
}
