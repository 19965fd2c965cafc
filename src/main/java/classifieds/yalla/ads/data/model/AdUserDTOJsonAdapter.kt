/*
 * Converts AdUserDTO to and from a JSON object with twelve optional keys. Each property type is
 * handled by one shared adapter obtained from the Moshi instance, and the nested "business" and
 * "user_status" objects go to the adapters Moshi provides for their DTO types. fromJson clears one
 * bit of mask0 for each key it reads. With all twelve keys present it calls the constructor
 * directly. Otherwise it calls Kotlin's synthetic defaults constructor, found by reflection once
 * and cached in constructorRef, so absent keys keep their declared defaults. toJson writes all
 * twelve keys in options order.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdUserDTO]. */
class AdUserDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdUserDTO>() {
  /**
   * Indices 0 to 11 follow this list and match the when branches. Some keys differ from their
   * property names: "company_name" fills companyName, "business" fills businessProfile, "pro"
   * fills isPro and "user_status" fills userStatus.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "company_name", "logo", "avatar", "username", "no_competitors_ads", "business", "pro", "response_info", "response_rate", "response_time", "user_status")

  /**
   * Long? adapter used only for id.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  /**
   * One String? adapter serves companyName, logo, avatar, username, responseInfo, responseRate and
   * responseTime.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "companyName")

  /**
   * One Boolean? adapter serves both noCompetitorsAds and isPro.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "noCompetitorsAds")

  /**
   * Reads and writes the nested "business" object as an AdBusinessProfileDTO.
   */
  private val nullableAdBusinessProfileDTOAdapter: JsonAdapter<AdBusinessProfileDTO?> = moshi.adapter(AdBusinessProfileDTO::class.java, emptySet(), "businessProfile")

  /**
   * Reads and writes the nested "user_status" object as an AdUserStatusDTO.
   */
  private val nullableAdUserStatusDTOAdapter: JsonAdapter<AdUserStatusDTO?> = moshi.adapter(AdUserStatusDTO::class.java, emptySet(), "userStatus")

  @Volatile
  private var constructorRef: Constructor<AdUserDTO>? = null

  /**
   * 31 = 21 for the prefix + 9 for the type name + 1 for the bracket.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("AdUserDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdUserDTO {
    var id: Long? = null
    var companyName: String? = null
    var logo: String? = null
    var avatar: String? = null
    var username: String? = null
    var noCompetitorsAds: Boolean? = null
    var businessProfile: AdBusinessProfileDTO? = null
    var isPro: Boolean? = null
    var responseInfo: String? = null
    var responseRate: String? = null
    var responseTime: String? = null
    var userStatus: AdUserStatusDTO? = null
    // Twelve bits are used, 0x1 through 0x800, one per key in options order. A bit is cleared when
    // its key is read, even if the value is JSON null, and any bit still set after the loop asks
    // for that parameter's default.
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
          companyName = nullableStringAdapter.fromJson(reader)
          // 'companyName' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          logo = nullableStringAdapter.fromJson(reader)
          // 'logo' has a default value
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          // 'avatar' has a default value
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          username = nullableStringAdapter.fromJson(reader)
          // 'username' has a default value
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          noCompetitorsAds = nullableBooleanAdapter.fromJson(reader)
          // 'noCompetitorsAds' has a default value
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // A nested object is read in full by its own adapter before the loop moves on to the
          // next key.
          businessProfile = nullableAdBusinessProfileDTOAdapter.fromJson(reader)
          // 'businessProfile' has a default value
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // The JSON key "pro" lands in isPro here and uses bit 7 (0x80).
          isPro = nullableBooleanAdapter.fromJson(reader)
          // 'isPro' has a default value
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          responseInfo = nullableStringAdapter.fromJson(reader)
          // 'responseInfo' has a default value
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          responseRate = nullableStringAdapter.fromJson(reader)
          // 'responseRate' has a default value
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          responseTime = nullableStringAdapter.fromJson(reader)
          // 'responseTime' has a default value
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          // The last key, "user_status", clears bit 11 (0x800), the highest bit the mask uses.
          userStatus = nullableAdUserStatusDTOAdapter.fromJson(reader)
          // 'userStatus' has a default value
          mask0 = mask0 and 0x800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys outside the twelve are skipped with their whole value, so extra server fields do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 is ~0xFFF, reached only when every one of the twelve keys was read. Example: an
    // object with only "id" and "username" clears bits 0 and 4, leaving mask0 = ~0x11, so the
    // other ten properties take their defaults through the reflective path.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdUserDTO(
          id = id,
          companyName = companyName,
          logo = logo,
          avatar = avatar,
          username = username,
          noCompetitorsAds = noCompetitorsAds,
          businessProfile = businessProfile,
          isPro = isPro,
          responseInfo = responseInfo,
          responseRate = responseRate,
          responseTime = responseTime,
          userStatus = userStatus
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdUserDTO> = this.constructorRef ?:
          AdUserDTO::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, AdBusinessProfileDTO::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, AdUserStatusDTO::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The twelve values must be passed in the same order as the parameter types given to
      // getDeclaredConstructor, followed by the mask and a null marker.
      return localConstructor.newInstance(
          id,
          companyName,
          logo,
          avatar,
          username,
          noCompetitorsAds,
          businessProfile,
          isPro,
          responseInfo,
          responseRate,
          responseTime,
          userStatus,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * The value itself must be non-null, but its properties may be null; each one is handed to its
   * adapter, nested objects included.
   */
  override fun toJson(writer: JsonWriter, value_: AdUserDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("company_name")
    nullableStringAdapter.toJson(writer, value_.companyName)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("no_competitors_ads")
    nullableBooleanAdapter.toJson(writer, value_.noCompetitorsAds)
    writer.name("business")
    nullableAdBusinessProfileDTOAdapter.toJson(writer, value_.businessProfile)
    writer.name("pro")
    nullableBooleanAdapter.toJson(writer, value_.isPro)
    writer.name("response_info")
    nullableStringAdapter.toJson(writer, value_.responseInfo)
    writer.name("response_rate")
    nullableStringAdapter.toJson(writer, value_.responseRate)
    writer.name("response_time")
    nullableStringAdapter.toJson(writer, value_.responseTime)
    writer.name("user_status")
    nullableAdUserStatusDTOAdapter.toJson(writer, value_.userStatus)
    writer.endObject()
  }
}
