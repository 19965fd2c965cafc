/*
 * Turns a JSON object into a BusinessProfile and back with Moshi. fromJson reads keys in any order
 * and matches each against a fixed name table. The table index picks the property adapter, and a
 * bit mask records which of the seven properties were seen. If every key appeared, it calls the
 * primary constructor; otherwise it passes the mask to the defaults constructor, found by
 * reflection, so absent properties get their declared defaults. toJson writes all seven keys in a
 * fixed order.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class BusinessProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusinessProfile>() {
  /**
   * The position of each name here is the case number in fromJson's when, so this order must match
   * those cases and the mask bit each case clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("package", "business", "country",
      "currency", "can_be_upgraded", "features", "expire_at")

  private val businessPackageAdapter: JsonAdapter<BusinessPackage?> =
      moshi.adapter(BusinessPackage::class.java, emptySet(), "businessPackage")

  /**
   * Shared by business and canBeUpgraded; the integer adapter below is shared in the same way by
   * country and currency.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "business")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "country")

  private val featuresAdapter: JsonAdapter<Features> = moshi.adapter(Features::class.java,
      emptySet(), "features")

  private val expireAtAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expireAt")

  /**
   * Looked up by reflection on first need and then reused; concurrent first calls may each look it
   * up and store an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<BusinessProfile>? = null

  override fun fromJson(reader: JsonReader): BusinessProfile {
    var _reader = reader
    _reader.beginObject()
    // Each bit still set marks a property absent from the JSON, to be filled with its default.
    var mask = -1
    // These start null whatever the declared default is, and a key given as JSON null stays null,
    // so an explicit null country yields null while an absent one yields 0.
    var businessPackage: BusinessPackage? = null
    var business: Boolean? = null
    var country: Int? = null
    var currency: Int? = null
    var canBeUpgraded: Boolean? = null
    var features: Features? = null
    var expireAt: Long? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          businessPackage = businessPackageAdapter.fromJson(_reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          business = booleanAdapter.fromJson(_reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          country = integerAdapter.fromJson(_reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          currency = integerAdapter.fromJson(_reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          canBeUpgraded = booleanAdapter.fromJson(_reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          // Unlike the other properties, an explicit null for features is rejected, while an
          // absent key falls back to Features().
          features = featuresAdapter.fromJson(_reader) ?: throw
              JsonExceptions.unexpectedNull("features", "features", _reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          expireAt = expireAtAdapter.fromJson(_reader)
          mask = mask and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // All seven properties present: no defaults needed.
    if (mask == -128) {
      // Reached only when mask is -128, that is -1 with bits 0x1 through 0x40 cleared; a repeated
      // key overwrites the value and leaves its bit cleared. The cast holds because bit 0x20 is
      // cleared only after a non-null read.
      return BusinessProfile(
          businessPackage = businessPackage,
          business = business,
          country = country,
          currency = currency,
          canBeUpgraded = canBeUpgraded,
          features = features as Features,
          expireAt = expireAt
      )
    }
    // Otherwise let the synthetic defaults constructor fill the missing properties.
    val localConstructor: Constructor<BusinessProfile> = constructorRef
        ?: BusinessProfile::class.java.getDeclaredConstructor(BusinessPackage::class.java,
            Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Boolean::class.javaObjectType, Features::class.java, Long::class.javaObjectType,
            Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // Set bits tell the constructor which arguments to replace with defaults; with only expire_at
    // absent, mask is -128 | 0x40 = -64, so expireAt takes its default of null.
    return localConstructor.newInstance(businessPackage, business, country, currency,
        canBeUpgraded, features, expireAt, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: BusinessProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("package")
    businessPackageAdapter.toJson(writer, value_.businessPackage)
    writer.name("business")
    booleanAdapter.toJson(writer, value_.business)
    writer.name("country")
    integerAdapter.toJson(writer, value_.country)
    writer.name("currency")
    integerAdapter.toJson(writer, value_.currency)
    writer.name("can_be_upgraded")
    booleanAdapter.toJson(writer, value_.canBeUpgraded)
    writer.name("features")
    featuresAdapter.toJson(writer, value_.features)
    writer.name("expire_at")
    expireAtAdapter.toJson(writer, value_.expireAt)
    writer.endObject()
  }

  /**
   * 37 is exactly the length of GeneratedJsonAdapter(BusinessProfile): 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BusinessProfile").append(')') }
}
