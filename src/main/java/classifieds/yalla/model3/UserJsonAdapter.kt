/*
 * Converts User to and from a JSON object of 25 keys, handing each value to a Moshi adapter picked
 * per Kotlin type and built once in the constructor. fromJson stores each key it meets in a local
 * and, for every optional property, clears that property's bit in mask0; create_time and id are
 * required and fail the read when null or absent. If every optional key appeared, User is built
 * through its ordinary constructor; otherwise a default-argument constructor found by reflection
 * gets the mask so absent properties take their declared defaults. toJson writes all 25 keys back
 * in a fixed order.
 */
package classifieds.yalla.model3

import com.squareup.moshi.internal.Util
import classifieds.yalla.bonuses_buyer.data.model.BuyerBonusPromotionDTO
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.model3.apiresponses.SocialProfileEnvelope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * A key's position here is both its when branch in fromJson and the bit cleared in mask0 (index
   * 7, country_from, clears 128 = 1 shl 7), so reordering this list means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("social_profiles",
      "create_time",
      "updated_at",
      "mobile",
      "id",
      "avatar",
      "language_id",
      "country_from",
      "email",
      "token",
      "username",
      "about",
      "is_freedom",
      "response_rate",
      "response_time",
      "response_info",
      "status",
      "businessProfile",
      "upgrade_username",
      "promotions",
      "verify",
      "tmp_token",
      "confirmation",
      "features",
      "gov_identity")

  /**
   * The parameterized type is built explicitly so Moshi returns a list adapter for
   * SocialProfileEnvelope elements; promotionsAdapter does the same for its element type.
   */
  private val socialProfilesAdapter: JsonAdapter<List<SocialProfileEnvelope>> =
      moshi.adapter<List<SocialProfileEnvelope>>(Types.newParameterizedType(List::class.java,
      SocialProfileEnvelope::class.java), emptySet(), "socialProfiles")

  /**
   * Primitive long adapter shared by create_time and id, the only two properties for which a null
   * value or a missing key fails the read.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createTime")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "updatedAt")

  /**
   * One String adapter serves all ten string properties, from mobile to tmp_token.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobile")

  /**
   * Shared by country_from, response_rate and response_time.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "countryFrom")

  /**
   * Shared by is_freedom, businessProfile, upgrade_username and gov_identity.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFreedom")

  private val userStatusAdapter: JsonAdapter<UserStatus> = moshi.adapter(UserStatus::class.java,
      emptySet(), "status")

  private val promotionsAdapter: JsonAdapter<List<BuyerBonusPromotionDTO>> =
      moshi.adapter<List<BuyerBonusPromotionDTO>>(Types.newParameterizedType(List::class.java,
      BuyerBonusPromotionDTO::class.java), emptySet(), "promotions")

  private val userConfirmationAdapter: JsonAdapter<UserConfirmation> =
      moshi.adapter(UserConfirmation::class.java, emptySet(), "confirmation")

  private val featuresAdapter: JsonAdapter<Features> = moshi.adapter(Features::class.java,
      emptySet(), "features")

  @Volatile
  private var cachedConstructor: Constructor<User>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"User"})"

  override fun fromJson(reader: JsonReader): User {
    // Starts with all 32 bits set; each optional key read clears the bit at its options index, so
    // a bit still set at the end marks that property absent. Bits 1 and 4 (create_time, id) are
    // never cleared, and bits 25 to 31 belong to no property.
    var mask0 = -1
    var socialProfiles: List<SocialProfileEnvelope>? = null
    var createTime: Long? = null
    var updatedAt: Long? = null
    var mobile: String? = null
    var id: Long? = null
    var avatar: String? = null
    var languageId: String? = null
    var countryFrom: Int? = null
    var email: String? = null
    var token: String? = null
    var username: String? = null
    var about: String? = null
    var isFreedom: Boolean? = null
    var responseRate: Int? = null
    var responseTime: Int? = null
    var responseInfo: String? = null
    var status: UserStatus? = null
    var businessProfile: Boolean? = null
    var upgradeUsername: Boolean? = null
    var promotions: List<BuyerBonusPromotionDTO>? = null
    var verify: String? = null
    var tmpToken: String? = null
    var confirmation: UserConfirmation? = null
    var features: Features? = null
    var govIdentity: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          socialProfiles = socialProfilesAdapter.fromJson(reader)

          // An explicit JSON null is stored as null and still clears the bit, so the constructor
          // receives null rather than the default.
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // A create_time that is present but null throws at once; a missing create_time is caught
          // only after endObject.
          createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
              "create_time", reader)
        }
        2 -> {
          updatedAt = nullableLongAdapter.fromJson(reader)

          mask0 = mask0 and (4.inv())
        }
        3 -> {
          mobile = stringAdapter.fromJson(reader)

          mask0 = mask0 and (8.inv())
        }
        4 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        5 -> {
          avatar = stringAdapter.fromJson(reader)

          mask0 = mask0 and (32.inv())
        }
        6 -> {
          languageId = stringAdapter.fromJson(reader)

          mask0 = mask0 and (64.inv())
        }
        7 -> {
          countryFrom = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and (128.inv())
        }
        8 -> {
          email = stringAdapter.fromJson(reader)

          mask0 = mask0 and (256.inv())
        }
        9 -> {
          token = stringAdapter.fromJson(reader)

          mask0 = mask0 and (512.inv())
        }
        10 -> {
          username = stringAdapter.fromJson(reader)

          mask0 = mask0 and (1024.inv())
        }
        11 -> {
          about = stringAdapter.fromJson(reader)

          mask0 = mask0 and (2048.inv())
        }
        12 -> {
          isFreedom = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and (4096.inv())
        }
        13 -> {
          responseRate = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and (8192.inv())
        }
        14 -> {
          responseTime = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and (16384.inv())
        }
        15 -> {
          responseInfo = stringAdapter.fromJson(reader)

          // From here the masks are written as negative literals: -32769 equals 32768.inv(),
          // clearing bit 15 just as the earlier branches cleared bits 0 to 14.
          mask0 = mask0 and (-32769)
        }
        16 -> {
          status = userStatusAdapter.fromJson(reader)

          mask0 = mask0 and (-65537)
        }
        17 -> {
          businessProfile = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and (-131073)
        }
        18 -> {
          upgradeUsername = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and (-262145)
        }
        19 -> {
          promotions = promotionsAdapter.fromJson(reader)

          mask0 = mask0 and (-524289)
        }
        20 -> {
          verify = stringAdapter.fromJson(reader)

          mask0 = mask0 and (-1048577)
        }
        21 -> {
          tmpToken = stringAdapter.fromJson(reader)

          mask0 = mask0 and (-2097153)
        }
        22 -> {
          confirmation = userConfirmationAdapter.fromJson(reader)

          mask0 = mask0 and (-4194305)
        }
        23 -> {
          features = featuresAdapter.fromJson(reader)

          mask0 = mask0 and (-8388609)
        }
        24 -> {
          govIdentity = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and (-16777217)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional properties were present; otherwise the remaining mask bits select defaults
    // through the synthetic constructor.
    if (mask0 == -33554414) {
      return User(
          socialProfiles = socialProfiles,
          createTime = createTime ?: throw Util.missingProperty("createTime", "create_time",
              reader),
          updatedAt = updatedAt,
          mobile = mobile,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          avatar = avatar,
          languageId = languageId,
          countryFrom = countryFrom,
          email = email,
          token = token,
          username = username,
          about = about,
          isFreedom = isFreedom,
          responseRate = responseRate,
          responseTime = responseTime,
          responseInfo = responseInfo,
          status = status,
          businessProfile = businessProfile,
          upgradeUsername = upgradeUsername,
          promotions = promotions,
          verify = verify,
          tmpToken = tmpToken,
          confirmation = confirmation,
          features = features,
          govIdentity = govIdentity
      )
    } else {
      // The lookup lists the 25 property types in declaration order, then an Int for the mask and
      // the DefaultConstructorMarker, matching the default-argument constructor of User; any
      // change to the User parameters must be mirrored here, or getDeclaredConstructor throws
      // NoSuchMethodException on the first such read.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<User> = this.cachedConstructor ?:
          User::class.java.getDeclaredConstructor(List::class.java,
          Long::class.javaPrimitiveType, Long::class.javaObjectType, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, UserStatus::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
          String::class.java, String::class.java, UserConfirmation::class.java, Features::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stored only after a successful lookup, so a failed lookup is retried on the next
            // read.
            this.cachedConstructor = it
          }
      // Arguments follow the same order; a set bit in mask0 makes the constructor use that
      // parameter's default, and the trailing null fills the marker slot. Example: JSON without
      // avatar leaves bit 5 set, so avatar gets its declared default even though the local is
      // null. The required checks still throw here first.
      return localConstructor.newInstance(
          socialProfiles,
          createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
          updatedAt,
          mobile,
          id ?: throw Util.missingProperty("id", "id", reader),
          avatar,
          languageId,
          countryFrom,
          email,
          token,
          username,
          about,
          isFreedom,
          responseRate,
          responseTime,
          responseInfo,
          status,
          businessProfile,
          upgradeUsername,
          promotions,
          verify,
          tmpToken,
          confirmation,
          features,
          govIdentity,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    // Null is refused here; a caller that must write null wraps this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys use the same spellings and order as options, including businessProfile as it stands, so
    // toJson output reads back through fromJson.
    writer.name("social_profiles")
    socialProfilesAdapter.toJson(writer, value.socialProfiles)
    writer.name("create_time")
    longAdapter.toJson(writer, value.createTime)
    writer.name("updated_at")
    nullableLongAdapter.toJson(writer, value.updatedAt)
    writer.name("mobile")
    stringAdapter.toJson(writer, value.mobile)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("language_id")
    stringAdapter.toJson(writer, value.languageId)
    writer.name("country_from")
    nullableIntAdapter.toJson(writer, value.countryFrom)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("about")
    stringAdapter.toJson(writer, value.about)
    writer.name("is_freedom")
    nullableBooleanAdapter.toJson(writer, value.isFreedom)
    writer.name("response_rate")
    nullableIntAdapter.toJson(writer, value.responseRate)
    writer.name("response_time")
    nullableIntAdapter.toJson(writer, value.responseTime)
    writer.name("response_info")
    stringAdapter.toJson(writer, value.responseInfo)
    writer.name("status")
    userStatusAdapter.toJson(writer, value.status)
    writer.name("businessProfile")
    nullableBooleanAdapter.toJson(writer, value.businessProfile)
    writer.name("upgrade_username")
    nullableBooleanAdapter.toJson(writer, value.upgradeUsername)
    writer.name("promotions")
    promotionsAdapter.toJson(writer, value.promotions)
    writer.name("verify")
    stringAdapter.toJson(writer, value.verify)
    writer.name("tmp_token")
    stringAdapter.toJson(writer, value.tmpToken)
    writer.name("confirmation")
    userConfirmationAdapter.toJson(writer, value.confirmation)
    writer.name("features")
    featuresAdapter.toJson(writer, value.features)
    writer.name("gov_identity")
    nullableBooleanAdapter.toJson(writer, value.govIdentity)
    writer.endObject()
  }
}
