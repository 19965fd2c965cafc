/*
 * Converts FeedAd values to and from JSON objects with Moshi. Each property maps to a snake_case
 * key, and each value goes through a child adapter that is fetched from the Moshi instance when
 * this adapter is built. Reading collects each property into a local and records in two bitmasks
 * which defaulted properties were present. If every defaulted property was present, the FeedAd
 * constructor is called directly; otherwise the Kotlin defaults constructor is called through
 * reflection so FeedAd's own defaults fill the gaps, and that constructor is cached in
 * constructorRef. Writing emits every property in a fixed key order and rejects a null FeedAd.
 */
package classifieds.yalla.model3.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.model3.AdUser
import classifieds.yalla.model3.PriceInfo
import classifieds.yalla.model3.ad.ppv.AdCampaign
import classifieds.yalla.model3.currency.Price

/** Generated JSON adapter for [FeedAd]. */
class FeedAdJsonAdapter(moshi: Moshi) : JsonAdapter<FeedAd>() {
  /**
   * selectName returns the position of a key in this list, and that position is the branch number
   * in fromJson's when. The list order and the branch numbers must therefore change together.
   * Several keys differ from the property they feed: impressions feeds shows, user_ids feeds
   * users, ad_label feeds label and campaign feeds campaigns. Any key not listed makes selectName
   * return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_vip", "user_ids", "ad_label", "tracking_info", "national_price", "national_old_price", "id", "category_id", "title", "description", "is_negotiable", "impressions", "views", "favorite_count", "callers_count", "writers_count", "updated_time", "created_time", "images", "status_id", "user_id", "country_id", "city_id", "user", "mobile", "city", "price", "price_type", "old_price", "currency", "price_info", "symbol", "lat", "lng", "is_hide_house_number", "paid_packages", "paid_features", "response_type", "available_campaign_types", "campaign", "is_freedom", "freedom_group_id", "campaign_show", "is_ppv", "hide_chat", "is_identity", "parent_category_id", "region_id", "country_name", "address", "promotion_type", "category_name", "chat_id", "code", "is_active_campaigns", "skip_empty_state")

  /**
   * One instance serves every non-null Boolean property: is_vip, is_negotiable, is_freedom and
   * skip_empty_state. Each caller still checks for a null result and reports it through
   * Util.unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isVip")

  /**
   * The element type is the boxed Long, so the decoded list holds java.lang.Long values;
   * Types.newParameterizedType lets Moshi resolve the element adapter.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "users")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

  private val nullableListOfAnalyticsTrackingInfoAdapter: JsonAdapter<List<AnalyticsTrackingInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AnalyticsTrackingInfo::class.java), emptySet(), "trackingInfos")

  /**
   * The same Price adapter reads and writes both national_price and national_old_price.
   */
  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(), "nationalPrice")

  /**
   * Used for the required keys id, category_id, updated_time and created_time. It is also used for
   * country_id, which has a default but must not be JSON null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Backs impressions, views, favorite_count, status_id and response_type, all of which are
   * non-null Int properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "shows")

  /**
   * javaObjectType requests the boxed Integer adapter to match Int? properties; the Long?, Double?
   * and Boolean? adapters below make the same choice.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "callersCount")

  private val nullableListOfAdImageDTOAdapter: JsonAdapter<List<AdImageDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdImageDTO::class.java), emptySet(), "images")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")

  private val nullableAdUserAdapter: JsonAdapter<AdUser?> = moshi.adapter(AdUser::class.java, emptySet(), "user")

  private val nullablePriceInfoAdapter: JsonAdapter<PriceInfo?> = moshi.adapter(PriceInfo::class.java, emptySet(), "priceInfo")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHideHouseNumber")

  /**
   * paid_packages and paid_features decode into primitive int arrays rather than lists.
   */
  private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java, emptySet(), "paidPackages")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "availableCampaignTypes")

  private val nullableListOfAdCampaignAdapter: JsonAdapter<List<AdCampaign>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdCampaign::class.java), emptySet(), "campaigns")

  @Volatile
  private var constructorRef: Constructor<FeedAd>? = null

  /**
   * The capacity 28 equals the length of the returned text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("FeedAd").append(')')
  }

  /**
   * Reads one JSON object into a FeedAd. It throws a Moshi error when a required key is absent or
   * a non-null property receives JSON null. Locals start as null so that a missing required value
   * can be detected after the loop. Locals for defaulted primitive properties start at 0, 0L or
   * false instead, because the reflective path passes them to primitive parameters, where null
   * would be rejected. The constructor ignores those placeholders while their mask bit is still
   * set.
   */
  override fun fromJson(reader: JsonReader): FeedAd {
    // isVip, id, categoryId, title, description, isNegotiable, views, favoriteCount, updatedTime,
    // createdTime and statusId have no default. If any of them is still null after the loop,
    // Util.missingProperty is thrown.
    var isVip: Boolean? = null
    var users: List<Long>? = null
    var label: String? = null
    var trackingInfos: List<AnalyticsTrackingInfo>? = null
    var nationalPrice: Price? = null
    var nationalOldPrice: Price? = null
    var id: Long? = null
    var categoryId: Long? = null
    var title: String? = null
    var description: String? = null
    var isNegotiable: Boolean? = null
    // The 0 is only a placeholder: if impressions is absent, bit 0x800 of mask0 stays set and
    // FeedAd's default is used instead.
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
    // A placeholder like shows: bit 0x200000 of mask0 decides whether this value or FeedAd's
    // default is used.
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
    // A placeholder for parameter 37, which is controlled by bit 0x20 of mask1.
    var responseType: Int? = 0
    var availableCampaignTypes: List<String>? = null
    var campaigns: List<AdCampaign>? = null
    // A placeholder for parameter 40, which is controlled by bit 0x100 of mask1.
    var isFreedom: Boolean? = false
    var freedomGroupId: Int? = null
    var campaignShow: Boolean? = null
    var isPPV: Boolean? = null
    var hideChat: Boolean? = null
    var isIdentity: Boolean? = null
    var parentCategoryId: Long? = null
    var regionId: Long? = null
    var countryName: String? = null
    var address: String? = null
    var promotionType: Int? = null
    var categoryName: String? = null
    var chatId: Long? = null
    var code: String? = null
    var isActiveCampaigns: Boolean? = null
    // A placeholder for parameter 55, the last one, which is controlled by bit 0x800000 of mask1.
    var skipEmptyState: Boolean? = false
    // Each bit stands for one constructor parameter: bit n of mask0 is parameter n (0 to 31), and
    // bit n of mask1 is parameter 32 + n. Starting at -1 sets every bit, which means use the
    // default; reading a defaulted key clears its bit. For example, nationalPrice is parameter 4,
    // so national_price clears 0x10 in mask0.
    var mask0 = -1
    var mask1 = -1
    // beginObject throws unless the next token opens an object, so a top-level array or JSON null
    // fails here.
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key is read again, so its later value
    // overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is reported at once, naming both the property and the JSON key, before any
        // later key is read.
        0 -> isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip", reader)
        1 -> users = nullableListOfLongAdapter.fromJson(reader)
        2 -> label = nullableStringAdapter.fromJson(reader)
        3 -> trackingInfos = nullableListOfAnalyticsTrackingInfoAdapter.fromJson(reader)
        4 -> {
          // An explicit JSON null still clears the bit, so the constructor receives null instead
          // of FeedAd's default. Only an absent key leads to the default.
          nationalPrice = nullablePriceAdapter.fromJson(reader)
          // 'nationalPrice' has a default value
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          nationalOldPrice = nullablePriceAdapter.fromJson(reader)
          // 'nationalOldPrice' has a default value
          mask0 = mask0 and 0x20.inv()
        }
        // A JSON null for a required key is rejected here; an absent key is caught only after the
        // loop.
        6 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        7 -> categoryId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "category_id", reader)
        8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        9 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        10 -> isNegotiable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNegotiable", "is_negotiable", reader)
        11 -> {
          // A present impressions value must not be null even though shows has a default, because
          // the default covers only a missing key.
          shows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shows", "impressions", reader)
          // 'shows' has a default value
          mask0 = mask0 and 0x800.inv()
        }
        12 -> views = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("views", "views", reader)
        13 -> favoriteCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favoriteCount", "favorite_count", reader)
        14 -> {
          callersCount = nullableIntAdapter.fromJson(reader)
          // 'callersCount' has a default value
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          writersCount = nullableIntAdapter.fromJson(reader)
          // 'writersCount' has a default value
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> updatedTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedTime", "updated_time", reader)
        17 -> createdTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdTime", "created_time", reader)
        18 -> {
          images = nullableListOfAdImageDTOAdapter.fromJson(reader)
          // 'images' has a default value
          mask0 = mask0 and 0x40000.inv()
        }
        // status_id is required and is read through the non-null Int adapter.
        19 -> statusId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusId", "status_id", reader)
        20 -> {
          userId = nullableLongAdapter.fromJson(reader)
          // 'userId' has a default value
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          countryId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryId", "country_id", reader)
          // 'countryId' has a default value
          mask0 = mask0 and 0x200000.inv()
        }
        // city_id has no default, so both an absent key and a JSON null leave cityId null, and no
        // mask bit changes.
        22 -> cityId = nullableLongAdapter.fromJson(reader)
        23 -> user = nullableAdUserAdapter.fromJson(reader)
        24 -> mobile = nullableStringAdapter.fromJson(reader)
        25 -> city = nullableStringAdapter.fromJson(reader)
        26 -> price = nullableLongAdapter.fromJson(reader)
        27 -> priceType = nullableIntAdapter.fromJson(reader)
        28 -> oldPrice = nullableLongAdapter.fromJson(reader)
        29 -> currency = nullableStringAdapter.fromJson(reader)
        30 -> {
          priceInfo = nullablePriceInfoAdapter.fromJson(reader)
          // 'priceInfo' has a default value
          mask0 = mask0 and 0x40000000.inv()
        }
        31 -> symbol = nullableStringAdapter.fromJson(reader)
        32 -> lat = nullableDoubleAdapter.fromJson(reader)
        33 -> lng = nullableDoubleAdapter.fromJson(reader)
        34 -> {
          // Defaulted parameters from 32 onward record their presence in mask1. isHideHouseNumber
          // is parameter 34, hence bit 0x4.
          isHideHouseNumber = nullableBooleanAdapter.fromJson(reader)
          // 'isHideHouseNumber' has a default value
          mask1 = mask1 and 0x4.inv()
        }
        35 -> paidPackages = nullableIntArrayAdapter.fromJson(reader)
        36 -> paidFeatures = nullableIntArrayAdapter.fromJson(reader)
        37 -> {
          // response_type has a default yet must not be JSON null.
          responseType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseType", "response_type", reader)
          // 'responseType' has a default value
          mask1 = mask1 and 0x20.inv()
        }
        38 -> {
          availableCampaignTypes = nullableListOfStringAdapter.fromJson(reader)
          // 'availableCampaignTypes' has a default value
          mask1 = mask1 and 0x40.inv()
        }
        39 -> {
          campaigns = nullableListOfAdCampaignAdapter.fromJson(reader)
          // 'campaigns' has a default value
          mask1 = mask1 and 0x80.inv()
        }
        40 -> {
          isFreedom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFreedom", "is_freedom", reader)
          // 'isFreedom' has a default value
          mask1 = mask1 and 0x100.inv()
        }
        // freedom_group_id (parameter 41) has no default, so bit 0x200 of mask1 is never cleared.
        41 -> freedomGroupId = nullableIntAdapter.fromJson(reader)
        42 -> {
          campaignShow = nullableBooleanAdapter.fromJson(reader)
          // 'campaignShow' has a default value
          mask1 = mask1 and 0x400.inv()
        }
        43 -> {
          isPPV = nullableBooleanAdapter.fromJson(reader)
          // 'isPPV' has a default value
          mask1 = mask1 and 0x800.inv()
        }
        44 -> {
          hideChat = nullableBooleanAdapter.fromJson(reader)
          // 'hideChat' has a default value
          mask1 = mask1 and 0x1000.inv()
        }
        45 -> {
          isIdentity = nullableBooleanAdapter.fromJson(reader)
          // 'isIdentity' has a default value
          mask1 = mask1 and 0x2000.inv()
        }
        46 -> {
          parentCategoryId = nullableLongAdapter.fromJson(reader)
          // 'parentCategoryId' has a default value
          mask1 = mask1 and 0x4000.inv()
        }
        47 -> {
          regionId = nullableLongAdapter.fromJson(reader)
          // 'regionId' has a default value
          mask1 = mask1 and 0x8000.inv()
        }
        48 -> {
          countryName = nullableStringAdapter.fromJson(reader)
          // 'countryName' has a default value
          mask1 = mask1 and 0x10000.inv()
        }
        49 -> {
          address = nullableStringAdapter.fromJson(reader)
          // 'address' has a default value
          mask1 = mask1 and 0x20000.inv()
        }
        50 -> {
          promotionType = nullableIntAdapter.fromJson(reader)
          // 'promotionType' has a default value
          mask1 = mask1 and 0x40000.inv()
        }
        51 -> {
          categoryName = nullableStringAdapter.fromJson(reader)
          // 'categoryName' has a default value
          mask1 = mask1 and 0x80000.inv()
        }
        52 -> {
          chatId = nullableLongAdapter.fromJson(reader)
          // 'chatId' has a default value
          mask1 = mask1 and 0x100000.inv()
        }
        53 -> {
          code = nullableStringAdapter.fromJson(reader)
          // 'code' has a default value
          mask1 = mask1 and 0x200000.inv()
        }
        54 -> {
          isActiveCampaigns = nullableBooleanAdapter.fromJson(reader)
          // 'isActiveCampaigns' has a default value
          mask1 = mask1 and 0x400000.inv()
        }
        55 -> {
          // skip_empty_state is parameter 55, which is bit 23 (0x800000) of mask1.
          skipEmptyState = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipEmptyState", "skip_empty_state", reader)
          // 'skipEmptyState' has a default value
          mask1 = mask1 and 0x800000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, and leaves
          // the reader at the next key.
          reader.skipValue()
        }
      }
    }
    // Closes the object once hasNext reports that no members remain.
    reader.endObject()
    // Both constants are -1 with exactly the default bits cleared. mask0 clears 0x10, 0x20, 0x800,
    // 0x4000, 0x8000, 0x40000, 0x100000, 0x200000 and 0x40000000, which sum to 0x4034c830 and
    // invert to 0xbfcb37cf. mask1 clears 0x4 and 0x20 through 0x800000 except 0x200, which sum to
    // 0x00fffde4 and invert to 0xff00021b. So the direct call runs only when every defaulted key
    // was present, and its !! operators cannot fail.
    if (mask0 == 0xbfcb37cf.toInt() && mask1 == 0xff00021b.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FeedAd(
          isVip = isVip ?: throw Util.missingProperty("isVip", "is_vip", reader),
          users = users,
          label = label,
          trackingInfos = trackingInfos,
          nationalPrice = nationalPrice,
          nationalOldPrice = nationalOldPrice,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description ?: throw Util.missingProperty("description", "description", reader),
          isNegotiable = isNegotiable ?: throw Util.missingProperty("isNegotiable", "is_negotiable", reader),
          shows = shows!!,
          views = views ?: throw Util.missingProperty("views", "views", reader),
          favoriteCount = favoriteCount ?: throw Util.missingProperty("favoriteCount", "favorite_count", reader),
          callersCount = callersCount,
          writersCount = writersCount,
          updatedTime = updatedTime ?: throw Util.missingProperty("updatedTime", "updated_time", reader),
          createdTime = createdTime ?: throw Util.missingProperty("createdTime", "created_time", reader),
          images = images,
          statusId = statusId ?: throw Util.missingProperty("statusId", "status_id", reader),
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
          isPPV = isPPV,
          hideChat = hideChat,
          isIdentity = isIdentity,
          parentCategoryId = parentCategoryId,
          regionId = regionId,
          countryName = countryName,
          address = address,
          promotionType = promotionType,
          categoryName = categoryName,
          chatId = chatId,
          code = code,
          isActiveCampaigns = isActiveCampaigns,
          skipEmptyState = skipEmptyState!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FeedAd> = this.constructorRef ?:
          FeedAd::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, List::class.java, String::class.java, List::class.java, Price::class.java, Price::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Long::class.javaObjectType, Long::class.javaPrimitiveType, Long::class.javaObjectType, AdUser::class.java, String::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, String::class.java, PriceInfo::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Boolean::class.javaObjectType, IntArray::class.java, IntArray::class.java, Int::class.javaPrimitiveType, List::class.java, List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Long::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor found above takes the 56 property types, followed by two int masks and
      // Moshi's DefaultConstructorMarker. Types are primitive where FeedAd's parameter is a
      // non-null Int, Long or Boolean, and boxed where it is nullable. Arguments follow the same
      // order, and required values are null-checked first. Where a parameter's bit is still set,
      // the passed null or placeholder gives way to FeedAd's default. An exception thrown inside
      // FeedAd's constructor reaches the caller wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          isVip ?: throw Util.missingProperty("isVip", "is_vip", reader),
          users,
          label,
          trackingInfos,
          nationalPrice,
          nationalOldPrice,
          id ?: throw Util.missingProperty("id", "id", reader),
          categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          isNegotiable ?: throw Util.missingProperty("isNegotiable", "is_negotiable", reader),
          shows,
          views ?: throw Util.missingProperty("views", "views", reader),
          favoriteCount ?: throw Util.missingProperty("favoriteCount", "favorite_count", reader),
          callersCount,
          writersCount,
          updatedTime ?: throw Util.missingProperty("updatedTime", "updated_time", reader),
          createdTime ?: throw Util.missingProperty("createdTime", "created_time", reader),
          images,
          statusId ?: throw Util.missingProperty("statusId", "status_id", reader),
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
          isPPV,
          hideChat,
          isIdentity,
          parentCategoryId,
          regionId,
          countryName,
          address,
          promotionType,
          categoryName,
          chatId,
          code,
          isActiveCampaigns,
          skipEmptyState,
          mask0,
          mask1,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every property under the key that fromJson reads it from, in the order of the options
   * list. A null property is passed to its nullable adapter. Unless the writer has serializeNulls
   * set, that key is dropped, and reading it back yields FeedAd's default for defaulted properties
   * rather than null.
   */
  override fun toJson(writer: JsonWriter, value_: FeedAd?) {
    // Null FeedAd values must be handled by a nullSafe() wrapper before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_vip")
    booleanAdapter.toJson(writer, value_.isVip)
    writer.name("user_ids")
    nullableListOfLongAdapter.toJson(writer, value_.users)
    writer.name("ad_label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("tracking_info")
    nullableListOfAnalyticsTrackingInfoAdapter.toJson(writer, value_.trackingInfos)
    writer.name("national_price")
    // With serializeNulls off, a null nationalPrice drops national_price, and reading it back
    // restores FeedAd's default for nationalPrice rather than null.
    nullablePriceAdapter.toJson(writer, value_.nationalPrice)
    writer.name("national_old_price")
    nullablePriceAdapter.toJson(writer, value_.nationalOldPrice)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("category_id")
    longAdapter.toJson(writer, value_.categoryId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("is_negotiable")
    booleanAdapter.toJson(writer, value_.isNegotiable)
    writer.name("impressions")
    // shows is written under impressions, the same key fromJson maps to shows.
    intAdapter.toJson(writer, value_.shows)
    writer.name("views")
    intAdapter.toJson(writer, value_.views)
    writer.name("favorite_count")
    intAdapter.toJson(writer, value_.favoriteCount)
    writer.name("callers_count")
    nullableIntAdapter.toJson(writer, value_.callersCount)
    writer.name("writers_count")
    nullableIntAdapter.toJson(writer, value_.writersCount)
    writer.name("updated_time")
    longAdapter.toJson(writer, value_.updatedTime)
    writer.name("created_time")
    longAdapter.toJson(writer, value_.createdTime)
    writer.name("images")
    nullableListOfAdImageDTOAdapter.toJson(writer, value_.images)
    writer.name("status_id")
    intAdapter.toJson(writer, value_.statusId)
    writer.name("user_id")
    nullableLongAdapter.toJson(writer, value_.userId)
    writer.name("country_id")
    // countryId is written through the non-null Long adapter, matching the null check applied when
    // it is read.
    longAdapter.toJson(writer, value_.countryId)
    writer.name("city_id")
    nullableLongAdapter.toJson(writer, value_.cityId)
    writer.name("user")
    nullableAdUserAdapter.toJson(writer, value_.user)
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
    writer.name("price_info")
    nullablePriceInfoAdapter.toJson(writer, value_.priceInfo)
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
    intAdapter.toJson(writer, value_.responseType)
    writer.name("available_campaign_types")
    nullableListOfStringAdapter.toJson(writer, value_.availableCampaignTypes)
    writer.name("campaign")
    // campaigns is written under the singular key campaign, which is options index 39.
    nullableListOfAdCampaignAdapter.toJson(writer, value_.campaigns)
    writer.name("is_freedom")
    booleanAdapter.toJson(writer, value_.isFreedom)
    writer.name("freedom_group_id")
    nullableIntAdapter.toJson(writer, value_.freedomGroupId)
    writer.name("campaign_show")
    nullableBooleanAdapter.toJson(writer, value_.campaignShow)
    writer.name("is_ppv")
    nullableBooleanAdapter.toJson(writer, value_.isPPV)
    writer.name("hide_chat")
    nullableBooleanAdapter.toJson(writer, value_.hideChat)
    writer.name("is_identity")
    nullableBooleanAdapter.toJson(writer, value_.isIdentity)
    writer.name("parent_category_id")
    nullableLongAdapter.toJson(writer, value_.parentCategoryId)
    writer.name("region_id")
    nullableLongAdapter.toJson(writer, value_.regionId)
    writer.name("country_name")
    nullableStringAdapter.toJson(writer, value_.countryName)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("promotion_type")
    nullableIntAdapter.toJson(writer, value_.promotionType)
    writer.name("category_name")
    nullableStringAdapter.toJson(writer, value_.categoryName)
    writer.name("chat_id")
    nullableLongAdapter.toJson(writer, value_.chatId)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("is_active_campaigns")
    nullableBooleanAdapter.toJson(writer, value_.isActiveCampaigns)
    writer.name("skip_empty_state")
    // skipEmptyState is always written as a JSON boolean, so it passes the non-null check in
    // branch 55 when read back.
    booleanAdapter.toJson(writer, value_.skipEmptyState)
    writer.endObject()
  }
}
