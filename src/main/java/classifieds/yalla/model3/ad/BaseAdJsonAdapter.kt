/*
 * Converts between JSON objects and BaseAd values for Moshi, reading snake_case keys into
 * constructor arguments and writing every property back under the same keys. fromJson walks the
 * object once, matches each name against options by index, and keeps each value in a local
 * variable. For arguments that have constructor defaults, it also clears that argument's bit in
 * one of two presence masks. After the object ends, the masks decide whether BaseAd's primary
 * constructor is called directly or the reflected defaults constructor is used, which is looked up
 * once and kept in constructorCache. toJson needs no masks and emits the 51 keys in the same order
 * as options.
 */
package classifieds.yalla.model3.ad

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.model3.AdUser
import classifieds.yalla.model3.PriceInfo
import classifieds.yalla.model3.ad.ppv.AdCampaign
import classifieds.yalla.model3.currency.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Holds one delegate per JSON value shape, all built once from the Moshi passed in. Several
 * delegates serve more than one key, so replacing one changes how every key that shares it is read
 * and written.
 */
public class BaseAdJsonAdapter(moshi: Moshi) : JsonAdapter<BaseAd>() {
    /**
     * The position of each name here is the index selectName returns, and fromJson's when branches
     * depend on it. Appending a 52nd name gives it index 51, which then needs a matching branch
     * and constructor argument; inserting a name in the middle shifts every later index and breaks
     * the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "category_id", "title",
            "description", "is_negotiable", "impressions", "views", "favorite_count", "callers_count",
            "writers_count", "updated_time", "created_time", "images", "status_id", "user_id", "country_id",
            "city_id", "user", "mobile", "city", "price", "price_type", "old_price", "currency", "price_info",
            "symbol", "lat", "lng", "is_hide_house_number", "paid_packages", "paid_features", "response_type",
            "available_campaign_types", "campaign", "is_freedom", "freedom_group_id", "campaign_show", "is_ppv",
            "hide_chat", "national_price", "national_old_price", "is_identity",
            "parent_category_id", "region_id", "country_name", "address", "promotion_type", "category_name", "chat_id", "code", "is_active_campaigns")

    /**
     * Non-null Long delegate shared by id, category_id, updated_time, created_time and country_id;
     * fromJson throws unexpectedNull when any of these keys holds JSON null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Non-null String delegate for title and description, so a JSON null in either fails the read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Non-null Boolean delegate used for is_negotiable and is_freedom.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isNegotiable")

    /**
     * Non-null Int delegate used for impressions, views, favorite_count, status_id and
     * response_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "shows")

    /**
     * Boxed Int delegate that may return null; it serves callers_count, writers_count, price_type,
     * freedom_group_id and promotion_type.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "callersCount")

    /**
     * List delegate for images; a JSON null yields null rather than an empty list.
     */
    private val imagesAdapter: JsonAdapter<List<AdImageDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AdImageDTO::class.java), emptySet(), "images")

    /**
     * Nullable Long delegate that reads and writes user_id, city_id, price, old_price,
     * parent_category_id, region_id and chat_id, whatever its name suggests.
     */
    private val userIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")

    private val userAdapter: JsonAdapter<AdUser?> = moshi.adapter(AdUser::class.java, emptySet(), "user")

    /**
     * Nullable String delegate for mobile, city, currency, symbol, country_name, address,
     * category_name and code.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobile")

    private val priceInfoAdapter: JsonAdapter<PriceInfo?> = moshi.adapter(PriceInfo::class.java, emptySet(),
            "priceInfo")

    /**
     * Nullable Double delegate shared by lat and lng.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    /**
     * Nullable Boolean delegate for is_hide_house_number, campaign_show, is_ppv, hide_chat,
     * is_identity and is_active_campaigns.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isHideHouseNumber")

    /**
     * IntArray delegate shared by paid_packages and paid_features.
     */
    private val paidPackagesAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java, emptySet(),
            "paidPackages")

    /**
     * Nullable list-of-strings delegate for available_campaign_types.
     */
    private val campaignTypesAdapter: com.squareup.moshi.JsonAdapter<List<String>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "availableCampaignTypes")

    /**
     * Reads and writes the singular "campaign" key as a list of AdCampaign.
     */
    private val campaignsAdapter: JsonAdapter<List<AdCampaign>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdCampaign::class.java), emptySet(), "campaigns")

    /**
     * Nullable Price delegate shared by national_price and national_old_price.
     */
    private val priceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(), "nationalPrice")

    @Volatile
    private var constructorCache: Constructor<BaseAd>? = null

    /**
     * Every local starts null, so after the loop null means either an absent key or a JSON null.
     * For required keys these two cases are told apart: unexpectedNull fires during the loop, and
     * missingProperty fires afterwards. For example, {"id": null} fails as soon as the value is
     * read, while an object with no "id" key fails only after endObject.
     */
    override fun fromJson(reader: JsonReader): BaseAd {
        var id: Long? = null
        var categoryId: Long? = null
        var title: String? = null
        var description: String? = null
        var isNegotiable: Boolean? = null
        var impressionCount: Int? = null
        var viewCount: Int? = null
        var favoriteCount: Int? = null
        var callersCount: Int? = null
        var writersCount: Int? = null
        var updatedTimeMillis: Long? = null
        var createdTimeMillis: Long? = null
        var images: List<AdImageDTO>? = null
        var statusId: Int? = null
        var userId: Long? = null
        var countryId: Long? = null
        var cityId: Long? = null
        var user: AdUser? = null
        var mobile: String? = null
        var city: String? = null
        var comparablePrice: Long? = null
        var priceType: Int? = null
        var oldPrice: Long? = null
        var currencySymbol: String? = null
        var priceInfo: PriceInfo? = null
        var symbol: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var isHideHouseNumber: Boolean? = null
        var paidPackages: IntArray? = null
        var paidFeatures: IntArray? = null
        var responseType: Int? = null
        var campaignTypes: List<String>? = null
        var campaigns: List<AdCampaign>? = null
        var isFreedom: Boolean? = null
        var freedomGroupId: Int? = null
        var campaignShow: Boolean? = null
        var isPpv: Boolean? = null
        var hideChat: Boolean? = null
        var nationalPrice: Price? = null
        var nationalOldPrice: Price? = null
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
        // These are presence masks for the defaults constructor. Bit i of mask0 stands for
        // argument i (0 to 31), and bit i−32 of mask1 stands for arguments 32 and up. Starting at
        // −1 sets every bit, meaning "use the default". A branch clears its bit when the key is
        // seen, even if the value read was null. For example, callers_count is argument 8, so
        // 0xFFFFFEFF clears bit 8 of mask0.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice and the later value wins; its mask bit simply
            // stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // Required key: a JSON null here fails at once with unexpectedNull, which
                    // names the Kotlin property first and the JSON key second.
                    id = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id",
                    "id", reader)
                }
                1 -> {
                    categoryId = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("categoryId",
                    "category_id", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title",
                    "title", reader)
                }
                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("description",
                    "description", reader)
                }
                4 -> {
                    isNegotiable = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isNegotiable",
                    "is_negotiable", reader)
                }
                5 -> {
                    impressionCount = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("shows",
                    "impressions", reader)
                }
                6 -> {
                    viewCount = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("views",
                    "views", reader)
                }
                7 -> {
                    favoriteCount = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("favoriteCount",
                    "favorite_count", reader)
                }
                8 -> {
                    callersCount = integerAdapter.fromJson(reader)
                    // Clearing bit 8 makes the defaults constructor take the value read, even
                    // null, instead of BaseAd's default for callers_count.
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    writersCount = integerAdapter.fromJson(reader)
                    // writers_count is argument 9, so 0xFFFFFDFF clears bit 9.
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    updatedTimeMillis = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("updatedTime",
                    "updated_time", reader)
                }
                11 -> {
                    createdTimeMillis = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("createdTime",
                    "created_time", reader)
                }
                12 -> {
                    images = imagesAdapter.fromJson(reader)
                    // images is argument 12, so 0xFFFFEFFF clears bit 12.
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    statusId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("statusId",
                    "status_id", reader)
                }
                14 -> {
                    userId = userIdAdapter.fromJson(reader)
                    // user_id is argument 14, so 0xFFFFBFFF clears bit 14.
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    countryId = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("countryId",
                    "country_id", reader)
                }
                // Nullable keys that update no mask are passed through as read, so an absent key
                // and an explicit null both reach the constructor as null.
                16 -> cityId = userIdAdapter.fromJson(reader)
                17 -> user = userAdapter.fromJson(reader)
                18 -> mobile = optionalStringAdapter.fromJson(reader)
                19 -> city = optionalStringAdapter.fromJson(reader)
                // The JSON "price" key fills comparablePrice, which toJson later reads back as
                // value_.price; "currency" (index 23) fills currencySymbol in the same way.
                20 -> comparablePrice = userIdAdapter.fromJson(reader)
                21 -> priceType = integerAdapter.fromJson(reader)
                22 -> oldPrice = userIdAdapter.fromJson(reader)
                23 -> currencySymbol = optionalStringAdapter.fromJson(reader)
                24 -> {
                    priceInfo = priceInfoAdapter.fromJson(reader)
                    // price_info is argument 24, so 0xFEFFFFFF clears bit 24 of mask0.
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }
                25 -> symbol = optionalStringAdapter.fromJson(reader)
                26 -> lat = doubleAdapter.fromJson(reader)
                27 -> lng = doubleAdapter.fromJson(reader)
                28 -> {
                    isHideHouseNumber = nullableBooleanAdapter.fromJson(reader)
                    // is_hide_house_number is argument 28, so 0xEFFFFFFF clears bit 28.
                    mask0 = mask0 and 0xEFFFFFFF.toInt()
                }
                29 -> paidPackages = paidPackagesAdapter.fromJson(reader)
                // paid_features reuses the IntArray delegate of paid_packages.
                30 -> paidFeatures = paidPackagesAdapter.fromJson(reader)
                31 -> {
                    // response_type is required; a JSON null fails here, and an absent key fails
                    // when the constructor arguments are built.
                    responseType = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("responseType",
                    "response_type", reader)
                }
                32 -> campaignTypes = campaignTypesAdapter.fromJson(reader)
                33 -> campaigns = campaignsAdapter.fromJson(reader)
                // is_freedom is also required, and it is the only one among arguments 32 and up.
                34 -> isFreedom = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isFreedom",
                    "is_freedom", reader)
                35 -> freedomGroupId = integerAdapter.fromJson(reader)
                36 -> campaignShow = nullableBooleanAdapter.fromJson(reader)
                37 -> isPpv = nullableBooleanAdapter.fromJson(reader)
                38 -> hideChat = nullableBooleanAdapter.fromJson(reader)
                39 -> nationalPrice = priceAdapter.fromJson(reader)
                40 -> nationalOldPrice = priceAdapter.fromJson(reader)
                41 -> {
                    isIdentity = nullableBooleanAdapter.fromJson(reader)
                    // Arguments from 32 on use mask1: is_identity is argument 41, so 0xFFFFFDFF
                    // clears bit 41 − 32 = 9.
                    mask1 = mask1 and 0xFFFFFDFF.toInt()
                }
                42 -> {
                    parentCategoryId = userIdAdapter.fromJson(reader)
                    // parent_category_id is argument 42, bit 10 of mask1.
                    mask1 = mask1 and 0xFFFFFBFF.toInt()
                }
                43 -> {
                    regionId = userIdAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFF7FF.toInt()
                }
                44 -> {
                    countryName = optionalStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFEFFF.toInt()
                }
                45 -> {
                    address = optionalStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFDFFF.toInt()
                }
                46 -> {
                    promotionType = integerAdapter.fromJson(reader)
                    // promotion_type is argument 46, so 0xFFFFBFFF clears bit 14 of mask1.
                    mask1 = mask1 and 0xFFFFBFFF.toInt()
                }
                47 -> {
                    categoryName = optionalStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFF7FFF.toInt()
                }
                48 -> {
                    chatId = userIdAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFEFFFF.toInt()
                }
                49 -> {
                    code = optionalStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFDFFFF.toInt()
                }
                50 -> {
                    isActiveCampaigns = nullableBooleanAdapter.fromJson(reader)
                    // is_active_campaigns is argument 50, so 0xFFFBFFFF clears bit 50 − 32 = 18 of
                    // mask1.
                    mask1 = mask1 and 0xFFFBFFFF.toInt()
                }
                -1 -> {
                    // selectName returns −1 for a name that is not in options without consuming
                    // it. Skipping the name and then its value, including any nested object or
                    // array, keeps the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required values are checked only after this point, so a missing key is reported once the
        // whole object has been consumed.
        reader.endObject()
        // Every parameter with a default value was present, so the primary constructor can be called directly.
        if (mask0 == 0xEEFFACFF.toInt() && mask1 == 0xFFF801FF.toInt()) {
            // The test above passes only when all sixteen defaulted keys were seen. 0xEEFFACFF is
            // −1 with bits 8, 9, 12, 14, 24 and 28 cleared, and 0xFFF801FF is −1 with bits 9 to 18
            // cleared. The fourteen required arguments are then checked in argument order, so the
            // first missing one in that order is the one reported.
            return BaseAd(
                    id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                    categoryId ?: throw JsonExceptions.missingProperty("categoryId",
                    "category_id", reader),
                    title ?: throw JsonExceptions.missingProperty("title", "title", reader),
                    description ?: throw JsonExceptions.missingProperty("description",
                    "description", reader),
                    isNegotiable ?: throw JsonExceptions.missingProperty("isNegotiable",
                    "is_negotiable", reader),
                    impressionCount ?: throw JsonExceptions.missingProperty("shows",
                    "impressions", reader),
                    viewCount ?: throw JsonExceptions.missingProperty("views", "views", reader),
                    favoriteCount ?: throw JsonExceptions.missingProperty("favoriteCount",
                    "favorite_count", reader),
                    callersCount,
                    writersCount,
                    updatedTimeMillis ?: throw JsonExceptions.missingProperty("updatedTime",
                    "updated_time", reader),
                    createdTimeMillis ?: throw JsonExceptions.missingProperty("createdTime",
                    "created_time", reader),
                    images,
                    statusId ?: throw JsonExceptions.missingProperty("statusId", "status_id", reader),
                    userId,
                    countryId ?: throw JsonExceptions.missingProperty("countryId", "country_id", reader),
                    cityId,
                    user,
                    mobile,
                    city,
                    comparablePrice,
                    priceType,
                    oldPrice,
                    currencySymbol,
                    priceInfo,
                    symbol,
                    lat,
                    lng,
                    isHideHouseNumber,
                    paidPackages,
                    paidFeatures,
                    responseType ?: throw JsonExceptions.missingProperty("responseType",
                    "response_type", reader),
                    campaignTypes,
                    campaigns,
                    isFreedom ?: throw JsonExceptions.missingProperty("isFreedom", "is_freedom", reader),
                    freedomGroupId,
                    campaignShow,
                    isPpv,
                    hideChat,
                    nationalPrice,
                    nationalOldPrice,
                    isIdentity,
                    parentCategoryId,
                    regionId,
                    countryName,
                    address,
                    promotionType,
                    categoryName,
                    chatId,
                    code,
                    isActiveCampaigns)
        } else {
            // Some defaults are needed: use the synthetic constructor that takes the presence masks.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorCache
                    ?: BaseAd::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        List::class.java, Int::class.javaPrimitiveType, Long::class.javaObjectType,
                        Long::class.javaPrimitiveType, Long::class.javaObjectType, AdUser::class.java,
                        String::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaObjectType,
                        Long::class.javaObjectType, String::class.java, PriceInfo::class.java, String::class.java,
                        Double::class.javaObjectType, Double::class.javaObjectType,
                        Boolean::class.javaObjectType, IntArray::class.java, IntArray::class.java,
                        Int::class.javaPrimitiveType, List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
                        Int::class.javaObjectType, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Price::class.java,
                        Price::class.java, Boolean::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Long::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java).apply {
                        // The lookup lists the 51 argument types in order, using primitives where
                        // the argument is non-null and boxed types where it may be null. It then
                        // adds two Int masks and the marker type. Any mismatch with BaseAd makes
                        // getDeclaredConstructor throw NoSuchMethodException.
                        this@BaseAdJsonAdapter.constructorCache = this
                    }
            // The arguments mirror the direct call, followed by mask0, mask1 and null for the
            // marker. The constructor substitutes its default for each argument whose bit is still
            // set, so an absent callers_count (bit 8 still set) takes BaseAd's default rather than
            // the null held here. Exceptions thrown inside BaseAd arrive wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                    id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                    categoryId ?: throw JsonExceptions.missingProperty("categoryId", "category_id", reader),
                    title ?: throw JsonExceptions.missingProperty("title", "title", reader),
                    description ?: throw JsonExceptions.missingProperty("description", "description",
                        reader),
                    isNegotiable ?: throw JsonExceptions.missingProperty("isNegotiable", "is_negotiable",
                        reader),
                    impressionCount ?: throw JsonExceptions.missingProperty("shows", "impressions", reader),
                    viewCount ?: throw JsonExceptions.missingProperty("views", "views", reader),
                    favoriteCount ?: throw JsonExceptions.missingProperty("favoriteCount", "favorite_count",
                        reader),
                    callersCount,
                    writersCount,
                    updatedTimeMillis ?: throw JsonExceptions.missingProperty("updatedTime",
                        "updated_time", reader),
                    createdTimeMillis ?: throw JsonExceptions.missingProperty("createdTime",
                        "created_time", reader),
                    images,
                    statusId ?: throw JsonExceptions.missingProperty("statusId", "status_id", reader),
                    userId,
                    countryId ?: throw JsonExceptions.missingProperty("countryId", "country_id", reader),
                    cityId,
                    user,
                    mobile,
                    city,
                    comparablePrice,
                    priceType,
                    oldPrice,
                    currencySymbol,
                    priceInfo,
                    symbol,
                    lat,
                    lng,
                    isHideHouseNumber,
                    paidPackages,
                    paidFeatures,
                    responseType ?: throw JsonExceptions.missingProperty("responseType", "response_type",
                        reader),
                    campaignTypes,
                    campaigns,
                    isFreedom ?: throw JsonExceptions.missingProperty("isFreedom", "is_freedom", reader),
                    freedomGroupId,
                    campaignShow,
                    isPpv,
                    hideChat,
                    nationalPrice,
                    nationalOldPrice,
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
                    mask0,
                    mask1,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Writes all 51 names in the same order as options, using the same delegates fromJson uses, so
     * fromJson can read the output back. A null BaseAd is rejected, and callers that may hold null
     * wrap this adapter with nullSafe(). Whether names whose value is null are emitted depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BaseAd?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
        // The shows property goes out under "impressions", the key fromJson reads back into
        // impressionCount.
        intAdapter.toJson(writer, value_.shows)
        writer.name("views")
        intAdapter.toJson(writer, value_.views)
        writer.name("favorite_count")
        intAdapter.toJson(writer, value_.favoriteCount)
        writer.name("callers_count")
        integerAdapter.toJson(writer, value_.callersCount)
        writer.name("writers_count")
        integerAdapter.toJson(writer, value_.writersCount)
        writer.name("updated_time")
        longAdapter.toJson(writer, value_.updatedTime)
        writer.name("created_time")
        longAdapter.toJson(writer, value_.createdTime)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("status_id")
        intAdapter.toJson(writer, value_.statusId)
        writer.name("user_id")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("country_id")
        longAdapter.toJson(writer, value_.countryId)
        writer.name("city_id")
        userIdAdapter.toJson(writer, value_.cityId)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("mobile")
        optionalStringAdapter.toJson(writer, value_.mobile)
        writer.name("city")
        optionalStringAdapter.toJson(writer, value_.city)
        writer.name("price")
        // price and currency are written under the keys fromJson reads into comparablePrice and
        // currencySymbol, so the round trip keeps them paired.
        userIdAdapter.toJson(writer, value_.price)
        writer.name("price_type")
        integerAdapter.toJson(writer, value_.priceType)
        writer.name("old_price")
        userIdAdapter.toJson(writer, value_.oldPrice)
        writer.name("currency")
        optionalStringAdapter.toJson(writer, value_.currency)
        writer.name("price_info")
        priceInfoAdapter.toJson(writer, value_.priceInfo)
        writer.name("symbol")
        optionalStringAdapter.toJson(writer, value_.symbol)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("is_hide_house_number")
        nullableBooleanAdapter.toJson(writer, value_.isHideHouseNumber)
        writer.name("paid_packages")
        paidPackagesAdapter.toJson(writer, value_.paidPackages)
        writer.name("paid_features")
        paidPackagesAdapter.toJson(writer, value_.paidFeatures)
        writer.name("response_type")
        intAdapter.toJson(writer, value_.responseType)
        writer.name("available_campaign_types")
        campaignTypesAdapter.toJson(writer, value_.availableCampaignTypes)
        writer.name("campaign")
        // The campaigns list is written under the singular "campaign" key, matching index 33 in
        // options.
        campaignsAdapter.toJson(writer, value_.campaigns)
        writer.name("is_freedom")
        booleanAdapter.toJson(writer, value_.isFreedom)
        writer.name("freedom_group_id")
        integerAdapter.toJson(writer, value_.freedomGroupId)
        writer.name("campaign_show")
        nullableBooleanAdapter.toJson(writer, value_.campaignShow)
        writer.name("is_ppv")
        // The isPPV property is written under "is_ppv", the key fromJson stores in isPpv.
        nullableBooleanAdapter.toJson(writer, value_.isPPV)
        writer.name("hide_chat")
        nullableBooleanAdapter.toJson(writer, value_.hideChat)
        writer.name("national_price")
        priceAdapter.toJson(writer, value_.nationalPrice)
        writer.name("national_old_price")
        priceAdapter.toJson(writer, value_.nationalOldPrice)
        writer.name("is_identity")
        nullableBooleanAdapter.toJson(writer, value_.isIdentity)
        writer.name("parent_category_id")
        userIdAdapter.toJson(writer, value_.parentCategoryId)
        writer.name("region_id")
        userIdAdapter.toJson(writer, value_.regionId)
        writer.name("country_name")
        optionalStringAdapter.toJson(writer, value_.countryName)
        writer.name("address")
        optionalStringAdapter.toJson(writer, value_.address)
        writer.name("promotion_type")
        integerAdapter.toJson(writer, value_.promotionType)
        writer.name("category_name")
        optionalStringAdapter.toJson(writer, value_.categoryName)
        writer.name("chat_id")
        userIdAdapter.toJson(writer, value_.chatId)
        writer.name("code")
        optionalStringAdapter.toJson(writer, value_.code)
        writer.name("is_active_campaigns")
        nullableBooleanAdapter.toJson(writer, value_.isActiveCampaigns)
        writer.endObject()
    }

    /**
     * The capacity 28 is the exact length of "GeneratedJsonAdapter(BaseAd)": 21 + 6 + 1
     * characters.
     */
    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("BaseAd").append(')')
        }
}
