/*
 * Converts between JSON objects and AdBusinessProfileDTO for Moshi, linking the snake_case keys in
 * options to the seven constructor properties. fromJson reads keys in any order into local
 * variables and clears one bit of mask0 for each recognised key. When the object ends, it calls
 * the plain constructor if every key was seen. Otherwise it calls the Kotlin defaults constructor,
 * looked up once and kept in constructorRef, so that absent keys take the class's default values.
 * toJson writes the same seven keys back in options order through the same per-type adapters.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import classifieds.yalla.ads.data.model.features.AdFeaturesDTO

/** Generated JSON adapter for [AdBusinessProfileDTO]. */
class AdBusinessProfileDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdBusinessProfileDTO>() {
  /**
   * Position in this list is the contract with fromJson: selectName returns 0 for "package"
   * through 6 for "expire_at", and each index picks a when branch and a mask bit. Inserting a key
   * here shifts every branch and bit after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("package", "business", "country", "currency", "can_be_upgraded", "features", "expire_at")

  private val nullableAdBusinessPackageDTOAdapter: JsonAdapter<AdBusinessPackageDTO?> = moshi.adapter(AdBusinessPackageDTO::class.java, emptySet(), "businessPackage")

  /**
   * There is one adapter per value type, shared by every property of that type, so this one also
   * reads and writes can_be_upgraded.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "business")

  /**
   * The same Int adapter also serves currency.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "country")

  private val nullableAdFeaturesDTOAdapter: JsonAdapter<AdFeaturesDTO?> = moshi.adapter(AdFeaturesDTO::class.java, emptySet(), "features")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "expireAt")

  @Volatile
  private var constructorRef: Constructor<AdBusinessProfileDTO>? = null

  /**
   * The capacity of 42 is exactly the output length: 21 characters of "GeneratedJsonAdapter(", 20
   * of the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("AdBusinessProfileDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdBusinessProfileDTO {
    var businessPackage: AdBusinessPackageDTO? = null
    var business: Boolean? = null
    var country: Int? = null
    var currency: Int? = null
    var canBeUpgraded: Boolean? = null
    var features: AdFeaturesDTO? = null
    var expireAt: Long? = null
    // Starts with every bit set, meaning "use the default" for all seven properties. Bits 0 to 6
    // are cleared as their keys arrive, and bits 7 to 31 never change.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so "package": null yields null rather than
          // the property's default. A repeated key overwrites the earlier value, and clearing an
          // already-cleared bit changes nothing.
          businessPackage = nullableAdBusinessPackageDTOAdapter.fromJson(reader)
          // 'businessPackage' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          business = nullableBooleanAdapter.fromJson(reader)
          // 'business' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          country = nullableIntAdapter.fromJson(reader)
          // 'country' has a default value
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          currency = nullableIntAdapter.fromJson(reader)
          // 'currency' has a default value
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          canBeUpgraded = nullableBooleanAdapter.fromJson(reader)
          // 'canBeUpgraded' has a default value
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          features = nullableAdFeaturesDTOAdapter.fromJson(reader)
          // 'features' has a default value
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          expireAt = nullableLongAdapter.fromJson(reader)
          // 'expireAt' has a default value
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, meaning all seven keys were present. For
    // example, JSON with only "package" and "country" leaves mask0 = 0xfffffffa. Bits 0x2, 0x8,
    // 0x10, 0x20 and 0x40 stay set, so business, currency, canBeUpgraded, features and expireAt
    // get their defaults through the reflective branch.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdBusinessProfileDTO(
          businessPackage = businessPackage,
          business = business,
          country = country,
          currency = currency,
          canBeUpgraded = canBeUpgraded,
          features = features,
          expireAt = expireAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdBusinessProfileDTO> = this.constructorRef ?:
          AdBusinessProfileDTO::class.java.getDeclaredConstructor(AdBusinessPackageDTO::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, AdFeaturesDTO::class.java, Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order must match the getDeclaredConstructor signature above: the seven
      // properties in declaration order, then mask0 as a primitive int, then a null marker
      // argument.
      return localConstructor.newInstance(
          businessPackage,
          business,
          country,
          currency,
          canBeUpgraded,
          features,
          expireAt,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null top-level value is rejected rather than written. Every key is written in options order,
   * and null property values go through the writer's null handling, so whether their keys appear
   * depends on its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AdBusinessProfileDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("package")
    nullableAdBusinessPackageDTOAdapter.toJson(writer, value_.businessPackage)
    writer.name("business")
    nullableBooleanAdapter.toJson(writer, value_.business)
    writer.name("country")
    nullableIntAdapter.toJson(writer, value_.country)
    writer.name("currency")
    nullableIntAdapter.toJson(writer, value_.currency)
    writer.name("can_be_upgraded")
    nullableBooleanAdapter.toJson(writer, value_.canBeUpgraded)
    writer.name("features")
    nullableAdFeaturesDTOAdapter.toJson(writer, value_.features)
    writer.name("expire_at")
    nullableLongAdapter.toJson(writer, value_.expireAt)
    writer.endObject()
  }
}
