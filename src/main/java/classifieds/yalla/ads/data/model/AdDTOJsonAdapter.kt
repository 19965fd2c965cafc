/*
 * Converts between JSON objects and AdDTO, whose 63 constructor properties each map to one key in
 * options. fromJson reads keys in any order into local variables and records which were present in
 * two bit masks: mask0 for properties 0 to 31 and mask1 for 32 to 62. After the object ends, it
 * calls the constructor directly when every defaulted property was seen; otherwise it calls the
 * Kotlin defaults constructor, cached in constructorRef, so absent properties take class defaults.
 * Several JSON keys differ from property names, so options, the when branches, both constructor
 * argument lists and toJson must change together.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import classifieds.yalla.data.model.AnalyticsTrackingInfo

/** Generated JSON adapter for [AdDTO]. */
class AdDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdDTO>() {
  /**
   * Index n in this list is what selectName returns. It maps to bit n of mask0 when n < 32 and to
   * bit n - 32 of mask1 otherwise; for example, "ppv_price" at 62 maps to mask1 bit 30. Keys that
   * do not match their property name include "impressions" (shows), "campaign" (campaigns),
   * "params" (param), "hide_phone" (isHidePhone), "products" (paidProducts),
   * "is_ad_manually_moderated" (isManuallyModerated), "user_ids" (users) and "ad_label" (label).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "category_id", "title", "description", "is_negotiable", "impressions", "views", "favorite_count", "callers_count", "writers_count", "updated_time", "created_time", "images", "status_id", "user_id", "country_id", "city_id", "user", "mobile", "city", "price", "price_type", "old_price", "currency", "symbol", "lat", "lng", "is_hide_house_number", "paid_packages", "paid_features", "response_type", "available_campaign_types", "campaign", "is_freedom", "freedom_group_id", "campaign_show", "is_ppv", "hide_chat", "national_price", "national_old_price", "price_info", "is_identity", "email", "params", "username", "url", "hide_phone", "is_private_ad", "image_order", "user_status", "features", "rejected_reason", "can_free_push", "freedom_item", "products", "is_ad_manually_moderated", "is_category_locked", "is_favorite", "is_vip", "user_ids", "ad_label", "tracking_info", "ppv_price")

  /**
   * Shared by every Long property: id, categoryId, updatedTime, createdTime, userId, countryId,
   * cityId, price, oldPrice and ppvPrice.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  /**
   * Shared by every String property: title, description, mobile, city, currency, symbol, email,
   * username, url, rejectedReason and label.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Shared by every Boolean property, from isNegotiable through isVip.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNegotiable")

  /**
   * Shared by every Int property; "shows" is simply the first of them, and views, the counters,
   * statusId, priceType, responseType and freedomGroupId use it too.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "shows")

  /**
   * Each element of images goes through the adapter Moshi supplies for AdImageDTO. A JSON null
   * leaves images null rather than empty.
   */
  private val nullableListOfAdImageDTOAdapter: JsonAdapter<List<AdImageDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdImageDTO::class.java), emptySet(), "images")

  private val nullableAdUserDTOAdapter: JsonAdapter<AdUserDTO?> = moshi.adapter(AdUserDTO::class.java, emptySet(), "user")

  /**
   * Serves both lat and lng, so a coordinate arrives as a boxed Double that may be null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  /**
   * paid_packages and paid_features are read into primitive int arrays. By contrast, image_order
   * and products become List<Int> through nullableListOfIntAdapter, so the two shapes are not
   * interchangeable in the constructor signature.
   */
  private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java, emptySet(), "paidPackages")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "availableCampaignTypes")

  private val nullableListOfAdCampaignDTOAdapter: JsonAdapter<List<AdCampaignDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdCampaignDTO::class.java), emptySet(), "campaigns")

  /**
   * Used for both national_price and national_old_price.
   */
  private val nullableAdPriceDTOAdapter: JsonAdapter<AdPriceDTO?> = moshi.adapter(AdPriceDTO::class.java, emptySet(), "nationalPrice")

  private val nullableAdPriceInfoDTOAdapter: JsonAdapter<AdPriceInfoDTO?> = moshi.adapter(AdPriceInfoDTO::class.java, emptySet(), "priceInfo")

  private val nullableListOfAdParamDTOAdapter: JsonAdapter<List<AdParamDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdParamDTO::class.java), emptySet(), "param")

  /**
   * Shared by image_order and products, which both become List<Int>.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "imageOrder")

  private val nullableAdUserStatusDTOAdapter: JsonAdapter<AdUserStatusDTO?> = moshi.adapter(AdUserStatusDTO::class.java, emptySet(), "userStatus")

  private val nullableListOfAdPaidFeatureDTOAdapter: JsonAdapter<List<AdPaidFeatureDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdPaidFeatureDTO::class.java), emptySet(), "features")

  private val nullableAdFreedomItemDTOAdapter: JsonAdapter<AdFreedomItemDTO?> = moshi.adapter(AdFreedomItemDTO::class.java, emptySet(), "freedomItem")

  /**
   * user_ids is read as a list of Long into the users property.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "users")

  private val nullableListOfAnalyticsTrackingInfoAdapter: JsonAdapter<List<AnalyticsTrackingInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AnalyticsTrackingInfo::class.java), emptySet(), "trackingInfo")

  @Volatile
  private var constructorRef: Constructor<AdDTO>? = null

  /**
   * 27 is the exact output length: 21 characters of "GeneratedJsonAdapter(", 5 of "AdDTO" and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("AdDTO").append(')')
  }

  /**
   * Every local starts null. On the direct-constructor branch, a null therefore means the key
   * carried an explicit JSON null, while on the reflective branch an absent key's null is replaced
   * by the default.
   */
  override fun fromJson(reader: JsonReader): AdDTO {
    var id: Long? = null
    var categoryId: Long? = null
    var title: String? = null
    var description: String? = null
    var isNegotiable: Boolean? = null
    var shows: Int? = null
    var views: Int? = null
    var favoriteCount: Int? = null
    var callersCount: Int? = null
    var writersCount: Int? = null
    var updatedTime: Long? = null
    var createdTime: Long? = null
    var images: List<AdImageDTO>? = null
    var statusId: Int? = null
    var userId: Long? = null
    var countryId: Long? = null
    var cityId: Long? = null
    var user: AdUserDTO? = null
    var mobile: String? = null
    var city: String? = null
    var price: Long? = null
    var priceType: Int? = null
    var oldPrice: Long? = null
    var currency: String? = null
    var symbol: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var isHideHouseNumber: Boolean? = null
    var paidPackages: IntArray? = null
    var paidFeatures: IntArray? = null
    var responseType: Int? = null
    var availableCampaignTypes: List<String>? = null
    var campaigns: List<AdCampaignDTO>? = null
    var isFreedom: Boolean? = null
    var freedomGroupId: Int? = null
    var campaignShow: Boolean? = null
    var isPPV: Boolean? = null
    var hideChat: Boolean? = null
    var nationalPrice: AdPriceDTO? = null
    var nationalOldPrice: AdPriceDTO? = null
    var priceInfo: AdPriceInfoDTO? = null
    var isIdentity: Boolean? = null
    var email: String? = null
    var param: List<AdParamDTO>? = null
    var username: String? = null
    var url: String? = null
    var isHidePhone: Boolean? = null
    var isPrivateAd: Boolean? = null
    var imageOrder: List<Int>? = null
    var userStatus: AdUserStatusDTO? = null
    var features: List<AdPaidFeatureDTO>? = null
    var rejectedReason: String? = null
    var canFreePush: Boolean? = null
    var freedomItem: AdFreedomItemDTO? = null
    var paidProducts: List<Int>? = null
    var isManuallyModerated: Boolean? = null
    var isCategoryLocked: Boolean? = null
    var isFavorite: Boolean? = null
    var isVip: Boolean? = null
    var users: List<Long>? = null
    var label: String? = null
    var trackingInfo: List<AnalyticsTrackingInfo>? = null
    var ppvPrice: Long? = null
    // Two masks are needed because the defaults constructor takes one int per 32 parameters, and
    // 63 properties span two. Both start at -1 (all defaults). Bit 31 of mask1 has no property and
    // is never cleared.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key clears its bit even when its value is JSON null, so an explicit null
        // overrides the default. A repeated key keeps its last value.
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          // 'id' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          categoryId = nullableLongAdapter.fromJson(reader)
          // 'categoryId' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          // 'title' has a default value
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          // 'description' has a default value
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          isNegotiable = nullableBooleanAdapter.fromJson(reader)
          // 'isNegotiable' has a default value
          mask0 = mask0 and 0x10.inv()
        }
        // The JSON key "impressions" fills the shows property.
        5 -> {
          shows = nullableIntAdapter.fromJson(reader)
          // 'shows' has a default value
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          views = nullableIntAdapter.fromJson(reader)
          // 'views' has a default value
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          favoriteCount = nullableIntAdapter.fromJson(reader)
          // 'favoriteCount' has a default value
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          callersCount = nullableIntAdapter.fromJson(reader)
          // 'callersCount' has a default value
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          writersCount = nullableIntAdapter.fromJson(reader)
          // 'writersCount' has a default value
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          updatedTime = nullableLongAdapter.fromJson(reader)
          // 'updatedTime' has a default value
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          createdTime = nullableLongAdapter.fromJson(reader)
          // 'createdTime' has a default value
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          images = nullableListOfAdImageDTOAdapter.fromJson(reader)
          // 'images' has a default value
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          statusId = nullableIntAdapter.fromJson(reader)
          // 'statusId' has a default value
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          userId = nullableLongAdapter.fromJson(reader)
          // 'userId' has a default value
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          countryId = nullableLongAdapter.fromJson(reader)
          // 'countryId' has a default value
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          cityId = nullableLongAdapter.fromJson(reader)
          // 'cityId' has a default value
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          user = nullableAdUserDTOAdapter.fromJson(reader)
          // 'user' has a default value
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          mobile = nullableStringAdapter.fromJson(reader)
          // 'mobile' has a default value
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          city = nullableStringAdapter.fromJson(reader)
          // 'city' has a default value
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          price = nullableLongAdapter.fromJson(reader)
          // 'price' has a default value
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          priceType = nullableIntAdapter.fromJson(reader)
          // 'priceType' has a default value
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          oldPrice = nullableLongAdapter.fromJson(reader)
          // 'oldPrice' has a default value
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          currency = nullableStringAdapter.fromJson(reader)
          // 'currency' has a default value
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          symbol = nullableStringAdapter.fromJson(reader)
          // 'symbol' has a default value
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          // 'lat' has a default value
          mask0 = mask0 and 0x2000000.inv()
        }
        26 -> {
          lng = nullableDoubleAdapter.fromJson(reader)
          // 'lng' has a default value
          mask0 = mask0 and 0x4000000.inv()
        }
        27 -> {
          isHideHouseNumber = nullableBooleanAdapter.fromJson(reader)
          // 'isHideHouseNumber' has a default value
          mask0 = mask0 and 0x8000000.inv()
        }
        28 -> {
          // The IntArray adapter fills paidPackages here and paidFeatures in the next branch.
          paidPackages = nullableIntArrayAdapter.fromJson(reader)
          // 'paidPackages' has a default value
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          paidFeatures = nullableIntArrayAdapter.fromJson(reader)
          // 'paidFeatures' has a default value
          mask0 = mask0 and 0x20000000.inv()
        }
        30 -> {
          responseType = nullableIntAdapter.fromJson(reader)
          // 'responseType' has a default value
          mask0 = mask0 and 0x40000000.inv()
        }
        // Bit 31 is the sign bit, so its inverse is written directly as 0x7fffffff. Clearing it is
        // what lets mask0 reach exactly 0 once keys 0 to 31 are all seen.
        31 -> {
          availableCampaignTypes = nullableListOfStringAdapter.fromJson(reader)
          // 'availableCampaignTypes' has a default value
          mask0 = mask0 and 0x7fffffff
        }
        // The "campaign" key fills campaigns, and from index 32 on the bits move to mask1,
        // restarting at 0x1.
        32 -> {
          campaigns = nullableListOfAdCampaignDTOAdapter.fromJson(reader)
          // 'campaigns' has a default value
          mask1 = mask1 and 0x1.inv()
        }
        33 -> {
          isFreedom = nullableBooleanAdapter.fromJson(reader)
          // 'isFreedom' has a default value
          mask1 = mask1 and 0x2.inv()
        }
        34 -> {
          freedomGroupId = nullableIntAdapter.fromJson(reader)
          // 'freedomGroupId' has a default value
          mask1 = mask1 and 0x4.inv()
        }
        35 -> {
          campaignShow = nullableBooleanAdapter.fromJson(reader)
          // 'campaignShow' has a default value
          mask1 = mask1 and 0x8.inv()
        }
        36 -> {
          isPPV = nullableBooleanAdapter.fromJson(reader)
          // 'isPPV' has a default value
          mask1 = mask1 and 0x10.inv()
        }
        37 -> {
          hideChat = nullableBooleanAdapter.fromJson(reader)
          // 'hideChat' has a default value
          mask1 = mask1 and 0x20.inv()
        }
        38 -> {
          nationalPrice = nullableAdPriceDTOAdapter.fromJson(reader)
          // 'nationalPrice' has a default value
          mask1 = mask1 and 0x40.inv()
        }
        39 -> {
          nationalOldPrice = nullableAdPriceDTOAdapter.fromJson(reader)
          // 'nationalOldPrice' has a default value
          mask1 = mask1 and 0x80.inv()
        }
        40 -> {
          priceInfo = nullableAdPriceInfoDTOAdapter.fromJson(reader)
          // 'priceInfo' has a default value
          mask1 = mask1 and 0x100.inv()
        }
        41 -> {
          isIdentity = nullableBooleanAdapter.fromJson(reader)
          // 'isIdentity' has a default value
          mask1 = mask1 and 0x200.inv()
        }
        42 -> {
          email = nullableStringAdapter.fromJson(reader)
          // 'email' has a default value
          mask1 = mask1 and 0x400.inv()
        }
        43 -> {
          // The JSON key "params" fills the param property.
          param = nullableListOfAdParamDTOAdapter.fromJson(reader)
          // 'param' has a default value
          mask1 = mask1 and 0x800.inv()
        }
        44 -> {
          username = nullableStringAdapter.fromJson(reader)
          // 'username' has a default value
          mask1 = mask1 and 0x1000.inv()
        }
        45 -> {
          url = nullableStringAdapter.fromJson(reader)
          // 'url' has a default value
          mask1 = mask1 and 0x2000.inv()
        }
        46 -> {
          isHidePhone = nullableBooleanAdapter.fromJson(reader)
          // 'isHidePhone' has a default value
          mask1 = mask1 and 0x4000.inv()
        }
        47 -> {
          isPrivateAd = nullableBooleanAdapter.fromJson(reader)
          // 'isPrivateAd' has a default value
          mask1 = mask1 and 0x8000.inv()
        }
        48 -> {
          imageOrder = nullableListOfIntAdapter.fromJson(reader)
          // 'imageOrder' has a default value
          mask1 = mask1 and 0x10000.inv()
        }
        49 -> {
          userStatus = nullableAdUserStatusDTOAdapter.fromJson(reader)
          // 'userStatus' has a default value
          mask1 = mask1 and 0x20000.inv()
        }
        50 -> {
          features = nullableListOfAdPaidFeatureDTOAdapter.fromJson(reader)
          // 'features' has a default value
          mask1 = mask1 and 0x40000.inv()
        }
        51 -> {
          rejectedReason = nullableStringAdapter.fromJson(reader)
          // 'rejectedReason' has a default value
          mask1 = mask1 and 0x80000.inv()
        }
        52 -> {
          canFreePush = nullableBooleanAdapter.fromJson(reader)
          // 'canFreePush' has a default value
          mask1 = mask1 and 0x100000.inv()
        }
        // freedom_item clears no bit. Bit 0x200000 of mask1 (index 53 - 32 = 21) stays set whether
        // or not the key appears. The value, null when absent, is passed unchanged on both
        // construction branches.
        53 -> freedomItem = nullableAdFreedomItemDTOAdapter.fromJson(reader)
        54 -> {
          // products continues at 0x400000, bit 22, which matches index 54 - 32.
          paidProducts = nullableListOfIntAdapter.fromJson(reader)
          // 'paidProducts' has a default value
          mask1 = mask1 and 0x400000.inv()
        }
        55 -> {
          isManuallyModerated = nullableBooleanAdapter.fromJson(reader)
          // 'isManuallyModerated' has a default value
          mask1 = mask1 and 0x800000.inv()
        }
        56 -> {
          isCategoryLocked = nullableBooleanAdapter.fromJson(reader)
          // 'isCategoryLocked' has a default value
          mask1 = mask1 and 0x1000000.inv()
        }
        57 -> {
          isFavorite = nullableBooleanAdapter.fromJson(reader)
          // 'isFavorite' has a default value
          mask1 = mask1 and 0x2000000.inv()
        }
        58 -> {
          isVip = nullableBooleanAdapter.fromJson(reader)
          // 'isVip' has a default value
          mask1 = mask1 and 0x4000000.inv()
        }
        59 -> {
          // The JSON key "user_ids" fills the users property.
          users = nullableListOfLongAdapter.fromJson(reader)
          // 'users' has a default value
          mask1 = mask1 and 0x8000000.inv()
        }
        60 -> {
          label = nullableStringAdapter.fromJson(reader)
          // 'label' has a default value
          mask1 = mask1 and 0x10000000.inv()
        }
        61 -> {
          trackingInfo = nullableListOfAnalyticsTrackingInfoAdapter.fromJson(reader)
          // 'trackingInfo' has a default value
          mask1 = mask1 and 0x20000000.inv()
        }
        62 -> {
          // ppv_price uses bit 30, 0x40000000, the highest bit any key clears in mask1.
          ppvPrice = nullableLongAdapter.fromJson(reader)
          // 'ppvPrice' has a default value
          mask1 = mask1 and 0x40000000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Closing the object before any construction leaves the reader just past this object, which an
    // enclosing list adapter relies on to read the next element.
    reader.endObject()
    // mask0 == 0 means keys 0 to 31 all appeared. 0x80200000 leaves only bit 31 (no property) and
    // bit 21 (freedom_item, never cleared) set in mask1. For example, a response lacking only
    // "ppv_price" leaves mask1 = 0xc0200000, and one lacking only "email" leaves mask1 =
    // 0x80200400; both take the reflective branch.
    if (mask0 == 0x00000000.toInt() && mask1 == 0x80200000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdDTO(
          id = id,
          categoryId = categoryId,
          title = title,
          description = description,
          isNegotiable = isNegotiable,
          shows = shows,
          views = views,
          favoriteCount = favoriteCount,
          callersCount = callersCount,
          writersCount = writersCount,
          updatedTime = updatedTime,
          createdTime = createdTime,
          images = images,
          statusId = statusId,
          userId = userId,
          countryId = countryId,
          cityId = cityId,
          user = user,
          mobile = mobile,
          city = city,
          price = price,
          priceType = priceType,
          oldPrice = oldPrice,
          currency = currency,
          symbol = symbol,
          lat = lat,
          lng = lng,
          isHideHouseNumber = isHideHouseNumber,
          paidPackages = paidPackages,
          paidFeatures = paidFeatures,
          responseType = responseType,
          availableCampaignTypes = availableCampaignTypes,
          campaigns = campaigns,
          isFreedom = isFreedom,
          freedomGroupId = freedomGroupId,
          campaignShow = campaignShow,
          isPPV = isPPV,
          hideChat = hideChat,
          nationalPrice = nationalPrice,
          nationalOldPrice = nationalOldPrice,
          priceInfo = priceInfo,
          isIdentity = isIdentity,
          email = email,
          param = param,
          username = username,
          url = url,
          isHidePhone = isHidePhone,
          isPrivateAd = isPrivateAd,
          imageOrder = imageOrder,
          userStatus = userStatus,
          features = features,
          rejectedReason = rejectedReason,
          canFreePush = canFreePush,
          freedomItem = freedomItem,
          paidProducts = paidProducts,
          isManuallyModerated = isManuallyModerated,
          isCategoryLocked = isCategoryLocked,
          isFavorite = isFavorite,
          isVip = isVip,
          users = users,
          label = label,
          trackingInfo = trackingInfo,
          ppvPrice = ppvPrice
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdDTO> = this.constructorRef ?:
          AdDTO::class.java.getDeclaredConstructor(Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, List::class.java, Int::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, AdUserDTO::class.java, String::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Boolean::class.javaObjectType, IntArray::class.java, IntArray::class.java, Int::class.javaObjectType, List::class.java, List::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, AdPriceDTO::class.java, AdPriceDTO::class.java, AdPriceInfoDTO::class.java, Boolean::class.javaObjectType, String::class.java, List::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java, AdUserStatusDTO::class.java, List::class.java, String::class.java, Boolean::class.javaObjectType, AdFreedomItemDTO::class.java, List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java, String::class.java, List::class.java, Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the signature looked up above: the 63 values in declaration order,
      // then mask0 and mask1 as primitive ints, then a null marker. Changing a property's type or
      // position requires updating both the type list and this argument list.
      return localConstructor.newInstance(
          id,
          categoryId,
          title,
          description,
          isNegotiable,
          shows,
          views,
          favoriteCount,
          callersCount,
          writersCount,
          updatedTime,
          createdTime,
          images,
          statusId,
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
          isPPV,
          hideChat,
          nationalPrice,
          nationalOldPrice,
          priceInfo,
          isIdentity,
          email,
          param,
          username,
          url,
          isHidePhone,
          isPrivateAd,
          imageOrder,
          userStatus,
          features,
          rejectedReason,
          canFreePush,
          freedomItem,
          paidProducts,
          isManuallyModerated,
          isCategoryLocked,
          isFavorite,
          isVip,
          users,
          label,
          trackingInfo,
          ppvPrice,
          mask0,
          mask1,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null top-level value is rejected. Every property is written in options order under its JSON
   * key. Null values go through each adapter's null handling, so the writer's serializeNulls
   * setting decides whether their keys appear.
   */
  override fun toJson(writer: JsonWriter, value_: AdDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("category_id")
    nullableLongAdapter.toJson(writer, value_.categoryId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("is_negotiable")
    nullableBooleanAdapter.toJson(writer, value_.isNegotiable)
    // shows goes out under "impressions", the same key fromJson reads it from, so a round trip
    // keeps the value.
    writer.name("impressions")
    nullableIntAdapter.toJson(writer, value_.shows)
    writer.name("views")
    nullableIntAdapter.toJson(writer, value_.views)
    writer.name("favorite_count")
    nullableIntAdapter.toJson(writer, value_.favoriteCount)
    writer.name("callers_count")
    nullableIntAdapter.toJson(writer, value_.callersCount)
    writer.name("writers_count")
    nullableIntAdapter.toJson(writer, value_.writersCount)
    writer.name("updated_time")
    nullableLongAdapter.toJson(writer, value_.updatedTime)
    writer.name("created_time")
    nullableLongAdapter.toJson(writer, value_.createdTime)
    writer.name("images")
    nullableListOfAdImageDTOAdapter.toJson(writer, value_.images)
    writer.name("status_id")
    nullableIntAdapter.toJson(writer, value_.statusId)
    writer.name("user_id")
    nullableLongAdapter.toJson(writer, value_.userId)
    writer.name("country_id")
    nullableLongAdapter.toJson(writer, value_.countryId)
    writer.name("city_id")
    nullableLongAdapter.toJson(writer, value_.cityId)
    writer.name("user")
    nullableAdUserDTOAdapter.toJson(writer, value_.user)
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value_.mobile)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("price")
    nullableLongAdapter.toJson(writer, value_.price)
    writer.name("price_type")
    nullableIntAdapter.toJson(writer, value_.priceType)
    writer.name("old_price")
    nullableLongAdapter.toJson(writer, value_.oldPrice)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("symbol")
    nullableStringAdapter.toJson(writer, value_.symbol)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.name("is_hide_house_number")
    nullableBooleanAdapter.toJson(writer, value_.isHideHouseNumber)
    writer.name("paid_packages")
    nullableIntArrayAdapter.toJson(writer, value_.paidPackages)
    writer.name("paid_features")
    nullableIntArrayAdapter.toJson(writer, value_.paidFeatures)
    writer.name("response_type")
    nullableIntAdapter.toJson(writer, value_.responseType)
    writer.name("available_campaign_types")
    nullableListOfStringAdapter.toJson(writer, value_.availableCampaignTypes)
    // The campaigns list is written under the singular key "campaign".
    writer.name("campaign")
    nullableListOfAdCampaignDTOAdapter.toJson(writer, value_.campaigns)
    writer.name("is_freedom")
    nullableBooleanAdapter.toJson(writer, value_.isFreedom)
    writer.name("freedom_group_id")
    nullableIntAdapter.toJson(writer, value_.freedomGroupId)
    writer.name("campaign_show")
    nullableBooleanAdapter.toJson(writer, value_.campaignShow)
    writer.name("is_ppv")
    nullableBooleanAdapter.toJson(writer, value_.isPPV)
    writer.name("hide_chat")
    nullableBooleanAdapter.toJson(writer, value_.hideChat)
    writer.name("national_price")
    nullableAdPriceDTOAdapter.toJson(writer, value_.nationalPrice)
    writer.name("national_old_price")
    nullableAdPriceDTOAdapter.toJson(writer, value_.nationalOldPrice)
    writer.name("price_info")
    nullableAdPriceInfoDTOAdapter.toJson(writer, value_.priceInfo)
    writer.name("is_identity")
    nullableBooleanAdapter.toJson(writer, value_.isIdentity)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    // param is written under "params", matching index 43 in options.
    writer.name("params")
    nullableListOfAdParamDTOAdapter.toJson(writer, value_.param)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    // isHidePhone is written under "hide_phone", without an "is_" prefix.
    writer.name("hide_phone")
    nullableBooleanAdapter.toJson(writer, value_.isHidePhone)
    writer.name("is_private_ad")
    nullableBooleanAdapter.toJson(writer, value_.isPrivateAd)
    writer.name("image_order")
    nullableListOfIntAdapter.toJson(writer, value_.imageOrder)
    writer.name("user_status")
    nullableAdUserStatusDTOAdapter.toJson(writer, value_.userStatus)
    writer.name("features")
    nullableListOfAdPaidFeatureDTOAdapter.toJson(writer, value_.features)
    writer.name("rejected_reason")
    nullableStringAdapter.toJson(writer, value_.rejectedReason)
    writer.name("can_free_push")
    nullableBooleanAdapter.toJson(writer, value_.canFreePush)
    // freedom_item is written like every other property, even though fromJson tracks no mask bit
    // for it.
    writer.name("freedom_item")
    nullableAdFreedomItemDTOAdapter.toJson(writer, value_.freedomItem)
    // paidProducts goes out under "products".
    writer.name("products")
    nullableListOfIntAdapter.toJson(writer, value_.paidProducts)
    writer.name("is_ad_manually_moderated")
    nullableBooleanAdapter.toJson(writer, value_.isManuallyModerated)
    writer.name("is_category_locked")
    nullableBooleanAdapter.toJson(writer, value_.isCategoryLocked)
    writer.name("is_favorite")
    nullableBooleanAdapter.toJson(writer, value_.isFavorite)
    writer.name("is_vip")
    nullableBooleanAdapter.toJson(writer, value_.isVip)
    // users goes out under "user_ids", and label under "ad_label" below.
    writer.name("user_ids")
    nullableListOfLongAdapter.toJson(writer, value_.users)
    writer.name("ad_label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("tracking_info")
    nullableListOfAnalyticsTrackingInfoAdapter.toJson(writer, value_.trackingInfo)
    writer.name("ppv_price")
    nullableLongAdapter.toJson(writer, value_.ppvPrice)
    writer.endObject()
  }
}
