/*
 * Converts EditFullAd objects to and from a single JSON object using Moshi, mapping snake_case
 * keys onto the 58 constructor parameters. When the adapter is built it resolves one delegate
 * adapter per value type, and keys that share a type share that adapter. fromJson reads keys in
 * any order into local variables, then builds the object. Parameters with Kotlin defaults are
 * tracked in two 32-bit masks. If every one of them was present, the primary constructor is called
 * directly; otherwise a cached reflective constructor receives the masks so absent values take
 * their defaults. toJson writes each property back under the same keys.
 */
package classifieds.yalla.model3.ad

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import classifieds.yalla.ads.data.model.AdFreedomItemDTO
import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.ads.data.model.AdPostingParamDTO
import classifieds.yalla.ads.data.model.AdRecommendationsDTO
import classifieds.yalla.model3.AdUser
import classifieds.yalla.model3.PaidFeature
import classifieds.yalla.model3.PriceInfo
import classifieds.yalla.model3.UserStatus
import classifieds.yalla.model3.ad.ppv.AdCampaign
import classifieds.yalla.model3.currency.Price

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to resolve the delegate adapters in the property initializers
 * below; it is a plain constructor parameter, so the adapter keeps no reference to it.
 */
class EditFullAdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditFullAd>() {
  /**
   * Holds the reflective default-arguments constructor after its first lookup, and stays null
   * while every parse takes the direct path. It is volatile so a value stored by one thread is
   * seen by others; threads racing on the first lookup each store an equivalent constructor, which
   * only repeats the lookup.
   */
  @Volatile
  private var constructorCache: Constructor<EditFullAd>? = null

  /**
   * The position of a key in this table is the index selectName returns, so the when branches in
   * fromJson depend on this exact order; inserting or moving a key shifts every later branch. Some
   * keys differ from property names: impressions for shows, products for paidProducts, campaign
   * for campaigns and recommendations for recommendation.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recommendations",
      "params", "email", "username", "url", "hide_phone", "is_private_ad", "image_order",
      "user_status", "features", "products", "rejected_reason", "can_free_push", "freedom_item",
      "is_ad_manually_moderated", "is_category_locked", "id", "category_id", "title", "description",
      "is_negotiable", "impressions", "views", "favorite_count", "callers_count",
      "writers_count", "updated_time", "created_time", "images", "status_id", "user_id",
      "country_id", "city_id", "user", "mobile", "city", "price", "price_type", "old_price",
      "currency", "price_info", "symbol", "lat", "lng", "is_hide_house_number", "paid_packages",
      "paid_features", "response_type", "available_campaign_types", "campaign", "is_freedom",
      "freedom_group_id", "campaign_show", "is_ppv", "hide_chat", "national_price",
      "national_old_price", "is_identity")

  /**
   * The third argument of each moshi.adapter call names a property only for Moshi's error
   * reporting. Because one adapter is reused for every key of its type, that name need not match
   * all of its uses.
   */
  private val recommendationDtoAdapter: JsonAdapter<AdRecommendationsDTO> =
      moshi.adapter(AdRecommendationsDTO::class.java, emptySet(), "recommendation")

  private val paramsAdapter: JsonAdapter<List<AdPostingParamDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdPostingParamDTO::class.java), emptySet(),
      "params")

  /**
   * Shared by email, username, url, rejected_reason, mobile, city, currency and symbol; fromJson
   * stores its results without a null check, so an explicit JSON null leaves those values null.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "email")

  /**
   * Primitive boolean adapter for hide_phone, is_private_ad, can_free_push, is_negotiable and
   * is_freedom; every branch that uses it turns a null result into unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isHidePhone")

  /**
   * Reads both image_order and products, neither of which is null-checked.
   */
  private val intListAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "imageOrder")

  private val userStatusAdapter: JsonAdapter<UserStatus> =
      moshi.adapter(UserStatus::class.java, emptySet(), "userStatus")

  private val paidFeatureListAdapter: JsonAdapter<List<PaidFeature>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaidFeature::class.java), emptySet(), "features")

  /**
   * Typed as nullable, and its branch has no null check, so freedom_item may be absent or JSON
   * null and stays null either way.
   */
  private val freedomItemAdapter: JsonAdapter<AdFreedomItemDTO?> =
      moshi.adapter(AdFreedomItemDTO::class.java, emptySet(), "freedomItem")

  /**
   * Boxed Boolean, so a JSON null is kept as null; used by seven keys, from
   * is_ad_manually_moderated to is_identity.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isManuallyModerated")

  /**
   * Serves id, category_id, updated_time, created_time and country_id, and each of those reads
   * rejects an explicit null.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

  /**
   * Used for both title and description, which both reject null.
   */
  private val titleAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Serves impressions, views, favorite_count, status_id and response_type, each rejecting null.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "shows")

  /**
   * Serves callers_count, writers_count, price_type and freedom_group_id, whose nulls are stored
   * as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "callersCount")

  private val imageListAdapter: JsonAdapter<List<AdImageDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdImageDTO::class.java), emptySet(), "images")

  /**
   * Serves user_id, city_id, price and old_price.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")

  private val adUserAdapter: JsonAdapter<AdUser> =
      moshi.adapter(AdUser::class.java, emptySet(), "user")

  private val priceInfoAdapter: JsonAdapter<PriceInfo?> =
      moshi.adapter(PriceInfo::class.java, emptySet(), "priceInfo")

  /**
   * Reads both lat and lng into boxed doubles.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  /**
   * Used for both paid_packages and paid_features, read as primitive int arrays.
   */
  private val intArrayAdapter: JsonAdapter<IntArray?> =
      moshi.adapter(IntArray::class.java, emptySet(), "paidPackages")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "availableCampaignTypes")

  private val campaignListAdapter: JsonAdapter<List<AdCampaign>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdCampaign::class.java), emptySet(), "campaigns")

  /**
   * Shared by national_price and national_old_price.
   */
  private val priceAdapter: JsonAdapter<Price?> =
      moshi.adapter(Price::class.java, emptySet(), "nationalPrice")

  /**
   * Returns the fixed text GeneratedJsonAdapter(EditFullAd); the 32 only presizes the builder.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("EditFullAd").append(')')
  }

  /**
   * Works in a single pass: keys may come in any order, a repeated key overwrites its earlier
   * value, and the result is built only after endObject.
   */
  override fun fromJson(reader: JsonReader): EditFullAd {
    var recommendation: AdRecommendationsDTO? = null
    var params: List<AdPostingParamDTO>? = null
    var email: String? = null
    var username: String? = null
    var url: String? = null
    // Defaulted primitive parameters such as this one, shows, countryId, responseType and
    // isFreedom start with a non-null placeholder because the reflective constructor must unbox
    // them. Kotlin ignores the placeholder when the parameter's mask bit is still set and uses the
    // declared default instead.
    var isHidePhone: Boolean? = false
    var isPrivateAd: Boolean? = false
    var imageOrder: List<Int>? = null
    var userStatus: UserStatus? = null
    var features: List<PaidFeature>? = null
    var products: List<Int>? = null
    var rejectedReason: String? = null
    var canFreePush: Boolean? = null
    var freedomItem: AdFreedomItemDTO? = null
    var isManuallyModerated: Boolean? = null
    var isCategoryLocked: Boolean? = null
    var id: Long? = null
    var categoryId: Long? = null
    var title: String? = null
    var description: String? = null
    var isNegotiable: Boolean? = null
    var shows: Int? = 0
    var views: Int? = null
    var favoriteCount: Int? = null
    var callersCount: Int? = null
    var writersCount: Int? = null
    var updatedTime: Long? = null
    var createdTime: Long? = null
    var images: List<AdImageDTO>? = null
    var statusId: Int? = null
    var userId: Long? = null
    var countryId: Long? = 0L
    var cityId: Long? = null
    var user: AdUser? = null
    var mobile: String? = null
    var city: String? = null
    var price: Long? = null
    var priceType: Int? = null
    var oldPrice: Long? = null
    var currency: String? = null
    var priceInfo: PriceInfo? = null
    var symbol: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var isHideHouseNumber: Boolean? = null
    var paidPackages: IntArray? = null
    var paidFeatures: IntArray? = null
    var responseType: Int? = 0
    var availableCampaignTypes: List<String>? = null
    var campaigns: List<AdCampaign>? = null
    var isFreedom: Boolean? = false
    var freedomGroupId: Int? = null
    var campaignShow: Boolean? = null
    var isPpv: Boolean? = null
    var hideChat: Boolean? = null
    var nationalPrice: Price? = null
    var nationalOldPrice: Price? = null
    var isIdentity: Boolean? = null
    // A set bit marks a defaulted constructor parameter that was not read from the JSON
    var mask0 = -1
    // mask0 covers parameters 0 to 31 and mask1 covers parameters 32 to 57, where bit n of mask1
    // is parameter 32+n. A branch clears its bit whenever the key is read, even if the value read
    // is null.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Skips both the unknown name and its whole value, including any nested object or array,
          // so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null on a required key fails here with unexpectedNull; an absent key is
        // reported separately by missingProperty after the loop.
        0 -> recommendation = recommendationDtoAdapter.fromJson(reader) ?: throw unexpectedNull(
            "recommendation", "recommendations", reader)
        1 -> params = paramsAdapter.fromJson(reader) ?: throw unexpectedNull("params", "params",
            reader)
        2 -> email = stringAdapter.fromJson(reader)
        3 -> username = stringAdapter.fromJson(reader)
        4 -> url = stringAdapter.fromJson(reader)
        5 -> {
          isHidePhone = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isHidePhone",
              "hide_phone", reader)
          // -33 is the inverse of 1 shl 5, so this clears bit 5 for isHidePhone, the sixth
          // parameter, marking it as supplied so its default is skipped.
          mask0 = mask0 and -33
        }
        6 -> {
          isPrivateAd = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPrivateAd",
              "is_private_ad", reader)
          mask0 = mask0 and -65
        }
        7 -> imageOrder = intListAdapter.fromJson(reader)
        8 -> {
          userStatus = userStatusAdapter.fromJson(reader)
          // userStatus may be read as null yet still clears bit 8, so an explicit null overrides
          // its default while an absent key keeps it.
          mask0 = mask0 and -257
        }
        9 -> features = paidFeatureListAdapter.fromJson(reader) ?: throw unexpectedNull("features",
            "features", reader)
        // No mask bit is touched for products, so an absent key leaves paidProducts null, passed
        // as an ordinary argument.
        10 -> products = intListAdapter.fromJson(reader)
        11 -> rejectedReason = stringAdapter.fromJson(reader)
        12 -> canFreePush = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canFreePush",
            "can_free_push", reader)
        // Neither checked for null nor masked.
        13 -> freedomItem = freedomItemAdapter.fromJson(reader)
        14 -> {
          isManuallyModerated = nullableBooleanAdapter.fromJson(reader)
          // -16385 clears bit 14; as with userStatus, a JSON null read here replaces the default.
          mask0 = mask0 and -16385
        }
        15 -> {
          isCategoryLocked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -32769
        }
        // Required key: null fails here, and absence fails later with missingProperty.
        16 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        17 -> categoryId = longAdapter.fromJson(reader) ?: throw unexpectedNull("categoryId",
            "category_id", reader)
        18 -> title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        19 -> description = titleAdapter.fromJson(reader) ?: throw unexpectedNull("description",
            "description", reader)
        20 -> isNegotiable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
            "isNegotiable", "is_negotiable", reader)
        21 -> {
          shows = intAdapter.fromJson(reader) ?: throw unexpectedNull("shows", "impressions",
              reader)
          // -2097153 clears bit 21 for shows, which is read from the impressions key.
          mask0 = mask0 and -2097153
        }
        22 -> views = intAdapter.fromJson(reader) ?: throw unexpectedNull("views", "views",
            reader)
        23 -> favoriteCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("favoriteCount",
            "favorite_count", reader)
        24 -> {
          callersCount = nullableIntAdapter.fromJson(reader)
          // -16777217 clears bit 24, so callers_count: null yields a null count rather than the
          // default.
          mask0 = mask0 and -16777217
        }
        25 -> {
          writersCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and -33554433
        }
        26 -> updatedTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("updatedTime",
            "updated_time", reader)
        27 -> createdTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createdTime",
            "created_time", reader)
        28 -> {
          images = imageListAdapter.fromJson(reader)
          // Clears bit 28 for images.
          mask0 = mask0 and -268435457
        }
        29 -> statusId = intAdapter.fromJson(reader) ?: throw unexpectedNull("statusId",
            "status_id", reader)
        30 -> {
          userId = nullableLongAdapter.fromJson(reader)
          // -1073741825 is the inverse of 1 shl 30, clearing bit 30 for userId.
          mask0 = mask0 and -1073741825
        }
        31 -> {
          countryId = longAdapter.fromJson(reader) ?: throw unexpectedNull("countryId",
              "country_id", reader)
          // Int.MAX_VALUE has every bit set except the sign bit, so this clears bit 31 for
          // countryId, the last parameter that mask0 covers.
          mask0 = mask0 and Int.MAX_VALUE
        }
        // cityId is parameter 32, bit 0 of mask1, but has no bit cleared. Bits of parameters
        // without defaults stay set, the fast-path constants below keep them set, and the
        // default-arguments constructor only consults bits of defaulted parameters.
        32 -> cityId = nullableLongAdapter.fromJson(reader)
        33 -> user = adUserAdapter.fromJson(reader)
        34 -> mobile = stringAdapter.fromJson(reader)
        35 -> city = stringAdapter.fromJson(reader)
        36 -> price = nullableLongAdapter.fromJson(reader)
        37 -> priceType = nullableIntAdapter.fromJson(reader)
        38 -> oldPrice = nullableLongAdapter.fromJson(reader)
        39 -> currency = stringAdapter.fromJson(reader)
        40 -> {
          priceInfo = priceInfoAdapter.fromJson(reader)
          // priceInfo is parameter 40, so its bit in mask1 is 40 - 32 = 8, cleared by -257.
          mask1 = mask1 and -257
        }
        41 -> symbol = stringAdapter.fromJson(reader)
        42 -> lat = doubleAdapter.fromJson(reader)
        43 -> lng = doubleAdapter.fromJson(reader)
        44 -> {
          isHideHouseNumber = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and -4097
        }
        45 -> paidPackages = intArrayAdapter.fromJson(reader)
        46 -> paidFeatures = intArrayAdapter.fromJson(reader)
        47 -> {
          responseType = intAdapter.fromJson(reader) ?: throw unexpectedNull("responseType",
              "response_type", reader)
          // responseType is parameter 47, bit 15 of mask1.
          mask1 = mask1 and -32769
        }
        48 -> {
          availableCampaignTypes = stringListAdapter.fromJson(reader)
          mask1 = mask1 and -65537
        }
        49 -> {
          // Reads the campaign key into campaigns, parameter 49, bit 17.
          campaigns = campaignListAdapter.fromJson(reader)
          mask1 = mask1 and -131073
        }
        50 -> {
          isFreedom = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isFreedom",
              "is_freedom", reader)
          // isFreedom is parameter 50, bit 18; an absent is_freedom leaves this bit set and forces
          // the reflective path.
          mask1 = mask1 and -262145
        }
        51 -> freedomGroupId = nullableIntAdapter.fromJson(reader)
        52 -> {
          campaignShow = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and -1048577
        }
        53 -> {
          isPpv = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and -2097153
        }
        54 -> {
          hideChat = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and -4194305
        }
        55 -> {
          nationalPrice = priceAdapter.fromJson(reader)
          mask1 = mask1 and -8388609
        }
        56 -> {
          nationalOldPrice = priceAdapter.fromJson(reader)
          // nationalOldPrice is parameter 56, bit 24 of mask1, which is why its constant matches
          // callersCount's in mask0.
          mask1 = mask1 and -16777217
        }
        57 -> {
          isIdentity = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and -33554433
        }
        else -> { }
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for any enclosing
    // adapter.
    reader.endObject()
    // 752828063 is -1 with bits 5, 6, 8, 14, 15, 21, 24, 25, 28, 30 and 31 cleared, and -66556161
    // is -1 with bits 8, 12, 15 to 18 and 20 to 25 cleared: exactly the defaulted parameters.
    // Equality therefore means every defaulted key appeared, so no default is needed and no
    // reflection is used.
    if (mask0 == 752828063 && mask1 == -66556161) {
      // The !! on isHidePhone, isPrivateAd, shows, countryId, responseType and isFreedom cannot
      // fail here, because reaching this branch means their keys were read and their branches
      // reject null.
      return EditFullAd(
          recommendation = recommendation ?: throw missingProperty("recommendation", "recommendations", reader),
          params = params ?: throw missingProperty("params", "params", reader),
          email = email,
          username = username,
          url = url,
          isHidePhone = isHidePhone!!,
          isPrivateAd = isPrivateAd!!,
          imageOrder = imageOrder,
          userStatus = userStatus,
          features = features ?: throw missingProperty("features", "features", reader),
          paidProducts = products,
          rejectedReason = rejectedReason,
          canFreePush = canFreePush ?: throw missingProperty("canFreePush", "can_free_push", reader),
          freedomItem = freedomItem,
          isManuallyModerated = isManuallyModerated,
          isCategoryLocked = isCategoryLocked,
          id = id ?: throw missingProperty("id", "id", reader),
          categoryId = categoryId ?: throw missingProperty("categoryId", "category_id", reader),
          title = title ?: throw missingProperty("title", "title", reader),
          description = description ?: throw missingProperty("description", "description", reader),
          isNegotiable = isNegotiable ?: throw missingProperty("isNegotiable", "is_negotiable", reader),
          shows = shows!!,
          views = views ?: throw missingProperty("views", "views", reader),
          favoriteCount = favoriteCount ?: throw missingProperty("favoriteCount", "favorite_count",
              reader),
          callersCount = callersCount,
          writersCount = writersCount,
          updatedTime = updatedTime ?: throw missingProperty("updatedTime", "updated_time", reader),
          createdTime = createdTime ?: throw missingProperty("createdTime", "created_time", reader),
          images = images,
          statusId = statusId ?: throw missingProperty("statusId", "status_id", reader),
          userId = userId,
          countryId = countryId!!,
          cityId = cityId,
          user = user,
          mobile = mobile,
          city = city,
          price = price,
          priceType = priceType,
          oldPrice = oldPrice,
          currency = currency,
          priceInfo = priceInfo,
          symbol = symbol,
          lat = lat,
          lng = lng,
          isHideHouseNumber = isHideHouseNumber,
          paidPackages = paidPackages,
          paidFeatures = paidFeatures,
          responseType = responseType!!,
          availableCampaignTypes = availableCampaignTypes,
          campaigns = campaigns,
          isFreedom = isFreedom!!,
          freedomGroupId = freedomGroupId,
          campaignShow = campaignShow,
          isPPV = isPpv,
          hideChat = hideChat,
          nationalPrice = nationalPrice,
          nationalOldPrice = nationalOldPrice,
          isIdentity = isIdentity
      )
    }
    // The signature of the Kotlin default-arguments constructor: the 58 parameter types in
    // declaration order, then one Int per mask, then the DefaultConstructorMarker type. Primitive
    // and boxed classes must match each parameter's nullability, or getDeclaredConstructor throws
    // NoSuchMethodException.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<EditFullAd> = this.constructorCache ?: EditFullAd::class.java.getDeclaredConstructor(
        AdRecommendationsDTO::class.java, List::class.java,
        String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, List::class.java, UserStatus::class.java,
        List::class.java, List::class.java, String::class.java, Boolean::class.javaPrimitiveType,
        AdFreedomItemDTO::class.java, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, String::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Int::class.javaObjectType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        List::class.java, Int::class.javaPrimitiveType,
        Long::class.javaObjectType, Long::class.javaPrimitiveType,
        Long::class.javaObjectType, AdUser::class.java, String::class.java, String::class.java,
        Long::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
        String::class.java, PriceInfo::class.java, String::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType,
        Boolean::class.javaObjectType, IntArray::class.java, IntArray::class.java,
        Int::class.javaPrimitiveType, List::class.java, List::class.java,
        Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Price::class.java, Price::class.java,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Stores the constructor so later parses that miss a defaulted key skip the lookup.
      this.constructorCache = it
    }
    // Required values are checked again because this path bypasses the named-argument call.
    // Defaulted locals are passed as they stand, and their values are ignored wherever their bit
    // is still set. The trailing null fills the DefaultConstructorMarker slot; an exception thrown
    // inside the constructor reaches the caller wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        recommendation ?: throw missingProperty("recommendation", "recommendations", reader),
        params ?: throw missingProperty("params", "params", reader),
        email,
        username,
        url,
        isHidePhone,
        isPrivateAd,
        imageOrder,
        userStatus,
        features ?: throw missingProperty("features", "features", reader),
        products,
        rejectedReason,
        canFreePush ?: throw missingProperty("canFreePush", "can_free_push", reader),
        freedomItem,
        isManuallyModerated,
        isCategoryLocked,
        id ?: throw missingProperty("id", "id", reader),
        categoryId ?: throw missingProperty("categoryId", "category_id", reader),
        title ?: throw missingProperty("title", "title", reader),
        description ?: throw missingProperty("description", "description", reader),
        isNegotiable ?: throw missingProperty("isNegotiable", "is_negotiable", reader),
        shows,
        views ?: throw missingProperty("views", "views", reader),
        favoriteCount ?: throw missingProperty("favoriteCount",
            "favorite_count", reader),
        callersCount,
        writersCount,
        updatedTime ?: throw missingProperty("updatedTime",
            "updated_time", reader),
        createdTime ?: throw missingProperty("createdTime",
            "created_time", reader),
        images,
        statusId ?: throw missingProperty("statusId",
            "status_id", reader),
        userId,
        countryId,
        cityId,
        user,
        mobile,
        city,
        price,
        priceType,
        oldPrice,
        currency,
        priceInfo,
        symbol,
        lat,
        lng,
        isHideHouseNumber,
        paidPackages,
        paidFeatures,
        responseType,
        availableCampaignTypes,
        campaigns,
        isFreedom,
        freedomGroupId,
        campaignShow,
        isPpv,
        hideChat,
        nationalPrice,
        nationalOldPrice,
        isIdentity,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes every property of value in the same order and under the same keys as the options table,
   * using the delegate adapter that reads each key.
   */
  override fun toJson(writer: JsonWriter, value: EditFullAd?) {
    if (value == null) {
      // Rejects null up front, so every later value.x access is on a non-null object.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name call must be followed by exactly one value write; these pairs set the key order of
    // the output.
    writer.name("recommendations")
    recommendationDtoAdapter.toJson(writer, value.recommendation)
    writer.name("params")
    paramsAdapter.toJson(writer, value.params)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("hide_phone")
    booleanAdapter.toJson(writer, value.isHidePhone)
    writer.name("is_private_ad")
    booleanAdapter.toJson(writer, value.isPrivateAd)
    writer.name("image_order")
    intListAdapter.toJson(writer, value.imageOrder)
    writer.name("user_status")
    userStatusAdapter.toJson(writer, value.userStatus)
    writer.name("features")
    paidFeatureListAdapter.toJson(writer, value.features)
    writer.name("products")
    // paidProducts goes out under products, just as shows goes out under impressions and campaigns
    // under campaign, matching the keys fromJson reads.
    intListAdapter.toJson(writer, value.paidProducts)
    writer.name("rejected_reason")
    stringAdapter.toJson(writer, value.rejectedReason)
    writer.name("can_free_push")
    booleanAdapter.toJson(writer, value.canFreePush)
    writer.name("freedom_item")
    freedomItemAdapter.toJson(writer, value.freedomItem)
    writer.name("is_ad_manually_moderated")
    nullableBooleanAdapter.toJson(writer, value.isManuallyModerated)
    writer.name("is_category_locked")
    nullableBooleanAdapter.toJson(writer, value.isCategoryLocked)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("category_id")
    longAdapter.toJson(writer, value.categoryId)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("description")
    titleAdapter.toJson(writer, value.description)
    writer.name("is_negotiable")
    booleanAdapter.toJson(writer, value.isNegotiable)
    writer.name("impressions")
    intAdapter.toJson(writer, value.shows)
    writer.name("views")
    intAdapter.toJson(writer, value.views)
    writer.name("favorite_count")
    intAdapter.toJson(writer, value.favoriteCount)
    writer.name("callers_count")
    nullableIntAdapter.toJson(writer, value.callersCount)
    writer.name("writers_count")
    nullableIntAdapter.toJson(writer, value.writersCount)
    writer.name("updated_time")
    longAdapter.toJson(writer, value.updatedTime)
    writer.name("created_time")
    longAdapter.toJson(writer, value.createdTime)
    writer.name("images")
    imageListAdapter.toJson(writer, value.images)
    writer.name("status_id")
    intAdapter.toJson(writer, value.statusId)
    writer.name("user_id")
    nullableLongAdapter.toJson(writer, value.userId)
    writer.name("country_id")
    longAdapter.toJson(writer, value.countryId)
    writer.name("city_id")
    nullableLongAdapter.toJson(writer, value.cityId)
    writer.name("user")
    adUserAdapter.toJson(writer, value.user)
    writer.name("mobile")
    stringAdapter.toJson(writer, value.mobile)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("price")
    nullableLongAdapter.toJson(writer, value.price)
    writer.name("price_type")
    nullableIntAdapter.toJson(writer, value.priceType)
    writer.name("old_price")
    nullableLongAdapter.toJson(writer, value.oldPrice)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("price_info")
    priceInfoAdapter.toJson(writer, value.priceInfo)
    writer.name("symbol")
    stringAdapter.toJson(writer, value.symbol)
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value.lng)
    writer.name("is_hide_house_number")
    nullableBooleanAdapter.toJson(writer, value.isHideHouseNumber)
    writer.name("paid_packages")
    // paid_packages and paid_features are written as JSON arrays of ints through the shared
    // IntArray adapter.
    intArrayAdapter.toJson(writer, value.paidPackages)
    writer.name("paid_features")
    intArrayAdapter.toJson(writer, value.paidFeatures)
    writer.name("response_type")
    intAdapter.toJson(writer, value.responseType)
    writer.name("available_campaign_types")
    stringListAdapter.toJson(writer, value.availableCampaignTypes)
    writer.name("campaign")
    campaignListAdapter.toJson(writer, value.campaigns)
    writer.name("is_freedom")
    booleanAdapter.toJson(writer, value.isFreedom)
    writer.name("freedom_group_id")
    nullableIntAdapter.toJson(writer, value.freedomGroupId)
    writer.name("campaign_show")
    nullableBooleanAdapter.toJson(writer, value.campaignShow)
    writer.name("is_ppv")
    nullableBooleanAdapter.toJson(writer, value.isPPV)
    writer.name("hide_chat")
    nullableBooleanAdapter.toJson(writer, value.hideChat)
    writer.name("national_price")
    priceAdapter.toJson(writer, value.nationalPrice)
    writer.name("national_old_price")
    priceAdapter.toJson(writer, value.nationalOldPrice)
    writer.name("is_identity")
    nullableBooleanAdapter.toJson(writer, value.isIdentity)
    // Closes the object only after all 58 name and value pairs.
    writer.endObject()
  }
}
