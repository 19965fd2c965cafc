/*
 * Converts FullAd objects to and from JSON objects with snake_case keys, handing each property to
 * a nested adapter resolved from the Moshi instance at construction. Reading matches each key
 * against a fixed option table, whose index is also the branch number and the FullAd constructor
 * position, and collects values in locals. While reading, it records in two bitmasks which
 * properties that have defaults were seen. If all of them appeared, the ordinary constructor is
 * called; otherwise a cached reflective defaults constructor receives the masks and fills in the
 * unseen ones. Writing emits the same 54 keys in the same fixed order.
 */
package classifieds.yalla.model3.ad

import classifieds.yalla.ads.data.model.AdFreedomItemDTO
import classifieds.yalla.ads.data.model.AdImageDTO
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
import com.squareup.moshi.internal.Util as JsonExceptions

/**
 * The nested adapters are resolved eagerly here, so a property type Moshi cannot handle fails when
 * the adapter is built, not at first parse. The instance also caches the reflective constructor,
 * so reusing one instance avoids repeated lookups.
 */
public class FullAdJsonAdapter(moshi: Moshi) : JsonAdapter<FullAd>() {
    /**
     * Holds the defaults constructor after the slow path first looks it up. Volatile, so other
     * threads see the stored value; concurrent first parses may each do the lookup and store it,
     * which only repeats work.
     */
    @Volatile
    private var constructor: Constructor<FullAd>? = null

    /**
     * Order here carries meaning. Position n is branch n in fromJson, constructor argument n, and
     * bit n of mask0 (n < 32) or bit n − 32 of mask1. For example, campaign is 47, so reading it
     * clears bit 15 of mask1. Inserting a key shifts every later index, and that shift must be
     * mirrored in all of these places. Some JSON names differ from property names: impressions
     * feeds shows, campaign feeds campaigns, and is_ppv feeds isPPV.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_favorite", "params", "features", "url", "username",
            "can_free_push", "rejected_reason", "freedom_item", "user_status", "email", "hide_phone",
            "is_private_ad", "national_price", "national_old_price", "id", "category_id", "title",
            "description", "is_negotiable", "impressions", "views", "favorite_count", "callers_count",
            "writers_count", "updated_time", "created_time", "images", "status_id", "user_id",
            "country_id", "city_id", "user", "mobile", "city", "price", "price_type", "old_price",
            "currency", "price_info", "symbol", "lat", "lng", "is_hide_house_number", "paid_packages",
            "paid_features", "response_type", "available_campaign_types", "campaign", "is_freedom",
            "freedom_group_id", "campaign_show", "is_ppv", "hide_chat", "is_identity")

    /**
     * Reused for is_favorite, can_free_push, is_negotiable and is_freedom; the isFavorite name
     * passed here does not limit which properties use it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isFavorite")

    /**
     * Non-null list type; a null result for params is rejected at the read site with
     * unexpectedNull.
     */
    private val paramsAdapter: JsonAdapter<List<AdParam>> = moshi.adapter(Types.newParameterizedType(List::class.java, AdParam::class.java),
            emptySet(), "params")

    private val featuresAdapter: JsonAdapter<List<PaidFeature>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PaidFeature::class.java),
            emptySet(), "features")

    /**
     * Reused for url, username, rejected_reason, email, mobile, city, currency and symbol, all of
     * which accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "url")

    private val freedomItemAdapter: JsonAdapter<AdFreedomItemDTO?> =
            moshi.adapter(AdFreedomItemDTO::class.java, emptySet(), "freedomItem")

    private val userStatusAdapter: JsonAdapter<UserStatus?> = moshi.adapter(UserStatus::class.java,
            emptySet(), "userStatus")

    /**
     * Boxed Boolean, so a null read passes through as null. Used for hide_phone, is_private_ad,
     * is_hide_house_number, campaign_show, is_ppv, hide_chat and is_identity.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isHidePhone")

    /**
     * Serves both national_price and national_old_price; neither read site rejects null.
     */
    private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java, emptySet(),
            "nationalPrice")

    /**
     * Reused for id, category_id, updated_time, created_time and country_id; each read site
     * rejects null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Same String type as stringAdapter but declared non-null; title and description use it and
     * throw unexpectedNull on a null result.
     */
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Reused for impressions, views, favorite_count, status_id and response_type; each read site
     * rejects null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "shows")

    /**
     * Boxed Int for callers_count, writers_count, price_type and freedom_group_id, so null is
     * kept.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "callersCount")

    private val imagesAdapter: JsonAdapter<List<AdImageDTO>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdImageDTO::class.java),
            emptySet(), "images")

    /**
     * Boxed Long for user_id, city_id, price and old_price.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "userId")

    private val userAdapter: JsonAdapter<AdUser?> = moshi.adapter(AdUser::class.java, emptySet(),
            "user")

    private val priceInfoAdapter: JsonAdapter<PriceInfo?> = moshi.adapter(PriceInfo::class.java,
            emptySet(), "priceInfo")

    /**
     * Shared by lat and lng; a missing coordinate stays null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "lat")

    /**
     * Serves both paid_packages and paid_features.
     */
    private val intArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java,
            emptySet(), "paidPackages")

    private val campaignTypesAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "availableCampaignTypes")

    private val campaignsAdapter: JsonAdapter<List<AdCampaign>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdCampaign::class.java),
            emptySet(), "campaigns")

    /**
     * Builds a fixed label naming FullAd. The capacity of 28 is exactly its length: 21 characters
     * of prefix including the open parenthesis, 6 for FullAd and 1 for the close parenthesis.
     */
    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("FullAd").append(')') }

    /**
     * Required properties throw unexpectedNull when their value is JSON null, and missingProperty
     * after the object ends if their key never appeared. Nullable properties accept null. If a key
     * repeats, the later value overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader): FullAd {
        var isFavorite: Boolean? = null
        var params: List<AdParam>? = null
        var features: List<PaidFeature>? = null
        var url: String? = null
        var username: String? = null
        var canFreePush: Boolean? = null
        var rejectedReason: String? = null
        var freedomItem: AdFreedomItemDTO? = null
        var userStatus: UserStatus? = null
        var email: String? = null
        var isHidePhone: Boolean? = null
        var isPrivateAd: Boolean? = null
        var nationalPrice: Price? = null
        var nationalOldPrice: Price? = null
        var id: Long? = null
        var categoryId: Long? = null
        var title: String? = null
        var description: String? = null
        var isNegotiable: Boolean? = null
        // This 0 is a placeholder, not FullAd's default. If impressions is absent, bit 19 of mask0
        // stays set and the defaults constructor ignores this argument. It must still be non-null,
        // because reflection cannot pass null into a primitive int parameter. countryId,
        // responseType and isFreedom below start non-null for the same reason.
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
        // Placeholder for the primitive long slot at position 29; it is ignored while bit 29 of
        // mask0 is set.
        var countryId: Long? = 0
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
        // Placeholder for primitive position 45; it is ignored while bit 13 of mask1 is set.
        var responseType: Int? = 0
        var availableCampaignTypes: List<String>? = null
        var campaigns: List<AdCampaign>? = null
        // Placeholder for primitive position 48; it is ignored while bit 16 of mask1 is set.
        var isFreedom: Boolean? = false
        var freedomGroupId: Int? = null
        var campaignShow: Boolean? = null
        var ppv: Boolean? = null
        var hideChat: Boolean? = null
        var identity: Boolean? = null
        // Every bit starts set, meaning "use the default"; reading a property that has a default
        // clears its bit. mask0 covers constructor positions 0 to 31, and mask1 covers positions
        // from 32 upward as bit (index − 32).
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index for a known key, or -1 without consuming the
            // name.
            when (reader.selectName(this.options)) {
                // JSON null is rejected right away, and the error names both the Kotlin and JSON
                // names; absence is checked only when the object is built.
                0 -> {
                    // is_favorite
                    isFavorite = this.booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isFavorite", "is_favorite", reader)
                }

                1 -> {
                    // params
                    params = this.paramsAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("params", "params", reader)
                }

                2 -> {
                    // features
                    features = this.featuresAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("features", "features", reader)
                }

                // url has no mask bit, so an absent key and an explicit null both end up as null.
                3 -> {
                    // url
                    url = this.stringAdapter.fromJson(reader)
                }

                4 -> {
                    // username
                    username = this.stringAdapter.fromJson(reader)
                }

                5 -> {
                    // can_free_push
                    canFreePush = this.booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("canFreePush", "can_free_push", reader)
                }

                6 -> {
                    // rejected_reason
                    rejectedReason = this.stringAdapter.fromJson(reader)
                }

                7 -> {
                    // freedom_item
                    freedomItem = this.freedomItemAdapter.fromJson(reader)
                }

                8 -> {
                    // user_status
                    userStatus = this.userStatusAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null. An explicit null is
                    // therefore passed to the constructor in place of the default; only an absent
                    // key keeps the default.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    // email
                    email = this.stringAdapter.fromJson(reader)
                }

                10 -> {
                    // hide_phone
                    isHidePhone = this.nullableBooleanAdapter.fromJson(reader)
                    // Index 10 clears bit 10; as with user_status, an explicit null overrides the
                    // default.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    // is_private_ad
                    isPrivateAd = this.nullableBooleanAdapter.fromJson(reader)
                    // Index 11 clears bit 11.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    // national_price
                    nationalPrice = this.priceAdapter.fromJson(reader)
                    // Index 12 clears bit 12.
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    // national_old_price
                    nationalOldPrice = this.priceAdapter.fromJson(reader)
                    // Index 13 clears bit 13.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    // id
                    id = this.longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                }

                15 -> {
                    // category_id
                    categoryId = this.longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("categoryId", "category_id", reader)
                }

                16 -> {
                    // title
                    title = this.titleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title", "title", reader)
                }

                17 -> {
                    // description
                    description = this.titleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("description", "description", reader)
                }

                18 -> {
                    // is_negotiable
                    isNegotiable = this.booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isNegotiable", "is_negotiable", reader)
                }

                19 -> {
                    // impressions
                    shows = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("shows", "impressions", reader)
                    // The JSON key impressions fills shows at index 19 and clears bit 19. Null is
                    // rejected first, so a cleared bit always comes with a real int.
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    // views
                    views = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("views", "views", reader)
                }

                21 -> {
                    // favorite_count
                    favoriteCount = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("favoriteCount", "favorite_count", reader)
                }

                22 -> {
                    // callers_count
                    callersCount = this.nullableIntAdapter.fromJson(reader)
                    // Index 22 clears bit 22.
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    // writers_count
                    writersCount = this.nullableIntAdapter.fromJson(reader)
                    // Index 23 clears bit 23.
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    // updated_time
                    updatedTime = this.longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("updatedTime", "updated_time", reader)
                }

                25 -> {
                    // created_time
                    createdTime = this.longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("createdTime", "created_time", reader)
                }

                26 -> {
                    // images
                    images = this.imagesAdapter.fromJson(reader)
                    // Index 26 clears bit 26.
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    // status_id
                    statusId = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("statusId", "status_id", reader)
                }

                28 -> {
                    // user_id
                    userId = this.nullableLongAdapter.fromJson(reader)
                    // Index 28 clears bit 28.
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    // country_id
                    countryId = this.longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("countryId", "country_id", reader)
                    // Index 29 clears bit 29 and replaces the 0 placeholder with the real value.
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                // No mask bit: an absent city_id and an explicit null both end up as null.
                30 -> {
                    // city_id
                    cityId = this.nullableLongAdapter.fromJson(reader)
                }

                31 -> {
                    // user
                    user = this.userAdapter.fromJson(reader)
                }

                32 -> {
                    // mobile
                    mobile = this.stringAdapter.fromJson(reader)
                }

                33 -> {
                    // city
                    city = this.stringAdapter.fromJson(reader)
                }

                34 -> {
                    // price
                    price = this.nullableLongAdapter.fromJson(reader)
                }

                35 -> {
                    // price_type
                    priceType = this.nullableIntAdapter.fromJson(reader)
                }

                36 -> {
                    // old_price
                    oldPrice = this.nullableLongAdapter.fromJson(reader)
                }

                37 -> {
                    // currency
                    currency = this.stringAdapter.fromJson(reader)
                }

                38 -> {
                    // price_info
                    priceInfo = this.priceInfoAdapter.fromJson(reader)
                    // Index 38 maps to bit 6 of mask1 (38 − 32 = 6), which is the bit 0xffffffbf
                    // clears.
                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                39 -> {
                    // symbol
                    symbol = this.stringAdapter.fromJson(reader)
                }

                40 -> {
                    // lat
                    lat = this.nullableDoubleAdapter.fromJson(reader)
                }

                41 -> {
                    // lng
                    lng = this.nullableDoubleAdapter.fromJson(reader)
                }

                42 -> {
                    // is_hide_house_number
                    isHideHouseNumber = this.nullableBooleanAdapter.fromJson(reader)
                    // Index 42 maps to bit 10 of mask1.
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                43 -> {
                    // paid_packages
                    paidPackages = this.intArrayAdapter.fromJson(reader)
                }

                44 -> {
                    // paid_features
                    paidFeatures = this.intArrayAdapter.fromJson(reader)
                }

                45 -> {
                    // response_type
                    responseType = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("responseType", "response_type", reader)
                    // Index 45 maps to bit 13 of mask1; null is rejected, so the 0 placeholder is
                    // only used when the key is absent.
                    mask1 = mask1 and 0xffffdfff.toInt()
                }

                46 -> {
                    // available_campaign_types
                    availableCampaignTypes = this.campaignTypesAdapter.fromJson(reader)
                    // Index 46 maps to bit 14 of mask1.
                    mask1 = mask1 and 0xffffbfff.toInt()
                }

                47 -> {
                    // campaign
                    campaigns = this.campaignsAdapter.fromJson(reader)
                    // The JSON key campaign fills campaigns; index 47 maps to bit 15 of mask1.
                    mask1 = mask1 and 0xffff7fff.toInt()
                }

                48 -> {
                    // is_freedom
                    isFreedom = this.booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isFreedom", "is_freedom", reader)
                    // Index 48 maps to bit 16 of mask1.
                    mask1 = mask1 and 0xfffeffff.toInt()
                }

                49 -> {
                    // freedom_group_id
                    freedomGroupId = this.nullableIntAdapter.fromJson(reader)
                }

                50 -> {
                    // campaign_show
                    campaignShow = this.nullableBooleanAdapter.fromJson(reader)
                    // Index 50 maps to bit 18 of mask1.
                    mask1 = mask1 and 0xfffbffff.toInt()
                }

                51 -> {
                    // is_ppv
                    ppv = this.nullableBooleanAdapter.fromJson(reader)
                    // The JSON key is_ppv fills ppv, later passed as isPPV; index 51 maps to bit
                    // 19 of mask1.
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }

                52 -> {
                    // hide_chat
                    hideChat = this.nullableBooleanAdapter.fromJson(reader)
                    // Index 52 maps to bit 20 of mask1.
                    mask1 = mask1 and 0xffefffff.toInt()
                }

                53 -> {
                    // is_identity
                    identity = this.nullableBooleanAdapter.fromJson(reader)
                    // Index 53 maps to bit 21 of mask1.
                    mask1 = mask1 and 0xffdfffff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, nested structures
                    // included, so extra fields from the server do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The targets are the start masks with exactly the defaultable bits cleared. For mask0,
        // 0xcb37c2ff clears bits 8, 10–13, 19, 22, 23, 26, 28 and 29. For mask1, 0xffc21bbf clears
        // bits 6, 10, 13–16 and 18–21. Equality means every such key appeared, so the direct
        // constructor runs without reflection. If even one is missing, for example impressions
        // leaving bit 19 set, the reflective branch runs instead.
        if (mask0 == 0xcb37c2ff.toInt() && mask1 == 0xffc21bbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return FullAd(
                isFavorite = isFavorite ?: throw JsonExceptions.missingProperty("isFavorite", "is_favorite", reader),
                params = params ?: throw JsonExceptions.missingProperty("params", "params", reader),
                features = features ?: throw JsonExceptions.missingProperty("features", "features", reader),
                url = url,
                username = username,
                canFreePush = canFreePush ?: throw JsonExceptions.missingProperty("canFreePush", "can_free_push", reader),
                rejectedReason = rejectedReason,
                freedomItem = freedomItem,
                userStatus = userStatus,
                email = email,
                isHidePhone = isHidePhone,
                isPrivateAd = isPrivateAd,
                nationalPrice = nationalPrice,
                nationalOldPrice = nationalOldPrice,
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                categoryId = categoryId ?: throw JsonExceptions.missingProperty("categoryId", "category_id", reader),
                title = title ?: throw JsonExceptions.missingProperty("title", "title", reader),
                description = description ?: throw JsonExceptions.missingProperty("description", "description", reader),
                isNegotiable = isNegotiable ?: throw JsonExceptions.missingProperty("isNegotiable", "is_negotiable", reader),
                shows = shows!!,
                views = views ?: throw JsonExceptions.missingProperty("views", "views", reader),
                favoriteCount = favoriteCount ?: throw JsonExceptions.missingProperty("favoriteCount", "favorite_count", reader),
                callersCount = callersCount,
                writersCount = writersCount,
                updatedTime = updatedTime ?: throw JsonExceptions.missingProperty("updatedTime", "updated_time", reader),
                createdTime = createdTime ?: throw JsonExceptions.missingProperty("createdTime", "created_time", reader),
                images = images,
                statusId = statusId ?: throw JsonExceptions.missingProperty("statusId", "status_id", reader),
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
                isPPV = ppv,
                hideChat = hideChat,
                isIdentity = identity
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = this.constructor
            // The parameter classes must match FullAd's defaults constructor exactly, primitive
            // versus boxed included, or getDeclaredConstructor throws NoSuchMethodException.
            if (localConstructor == null) {
                // There are 57 slots: the 54 properties in option order, then the two int bitmasks
                // at positions 54 and 55, then the marker type the Kotlin defaults constructor
                // takes last.
                val constructorProperties = arrayOfNulls<Class<*>>(57)
                // Non-null Kotlin Boolean maps to primitive boolean, while nullable Boolean maps
                // to the boxed class, as at positions 10 and 11. Changing a property's nullability
                // in FullAd means changing its class here.
                constructorProperties[0] = Boolean::class.javaPrimitiveType
                constructorProperties[1] = List::class.java
                constructorProperties[2] = List::class.java
                constructorProperties[3] = String::class.java
                constructorProperties[4] = String::class.java
                constructorProperties[5] = Boolean::class.javaPrimitiveType
                constructorProperties[6] = String::class.java
                constructorProperties[7] = AdFreedomItemDTO::class.java
                constructorProperties[8] = UserStatus::class.java
                constructorProperties[9] = String::class.java
                constructorProperties[10] = Boolean::class.javaObjectType
                constructorProperties[11] = Boolean::class.javaObjectType
                constructorProperties[12] = Price::class.java
                constructorProperties[13] = Price::class.java
                constructorProperties[14] = Long::class.javaPrimitiveType
                constructorProperties[15] = Long::class.javaPrimitiveType
                constructorProperties[16] = String::class.java
                constructorProperties[17] = String::class.java
                constructorProperties[18] = Boolean::class.javaPrimitiveType
                constructorProperties[19] = Int::class.javaPrimitiveType
                constructorProperties[20] = Int::class.javaPrimitiveType
                constructorProperties[21] = Int::class.javaPrimitiveType
                constructorProperties[22] = Int::class.javaObjectType
                constructorProperties[23] = Int::class.javaObjectType
                constructorProperties[24] = Long::class.javaPrimitiveType
                constructorProperties[25] = Long::class.javaPrimitiveType
                constructorProperties[26] = List::class.java
                constructorProperties[27] = Int::class.javaPrimitiveType
                constructorProperties[28] = Long::class.javaObjectType
                constructorProperties[29] = Long::class.javaPrimitiveType
                constructorProperties[30] = Long::class.javaObjectType
                constructorProperties[31] = AdUser::class.java
                constructorProperties[32] = String::class.java
                constructorProperties[33] = String::class.java
                constructorProperties[34] = Long::class.javaObjectType
                constructorProperties[35] = Int::class.javaObjectType
                constructorProperties[36] = Long::class.javaObjectType
                constructorProperties[37] = String::class.java
                constructorProperties[38] = PriceInfo::class.java
                constructorProperties[39] = String::class.java
                constructorProperties[40] = Double::class.javaObjectType
                constructorProperties[41] = Double::class.javaObjectType
                constructorProperties[42] = Boolean::class.javaObjectType
                constructorProperties[43] = IntArray::class.java
                constructorProperties[44] = IntArray::class.java
                constructorProperties[45] = Int::class.javaPrimitiveType
                constructorProperties[46] = List::class.java
                constructorProperties[47] = List::class.java
                constructorProperties[48] = Boolean::class.javaPrimitiveType
                constructorProperties[49] = Int::class.javaObjectType
                constructorProperties[50] = Boolean::class.javaObjectType
                constructorProperties[51] = Boolean::class.javaObjectType
                constructorProperties[52] = Boolean::class.javaObjectType
                constructorProperties[53] = Boolean::class.javaObjectType
                // The int slots for mask0 and mask1, which tell the constructor which positions to
                // default.
                constructorProperties[54] = Int::class.javaPrimitiveType
                constructorProperties[55] = Int::class.javaPrimitiveType
                constructorProperties[56] = JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                localConstructor =
                        FullAd::class.java.getDeclaredConstructor(*constructorProperties)
                // Storing the constructor here lets later parses skip the lookup.
                this.constructor = localConstructor
            }
            // Arguments follow the same order. Where a mask bit is still set, the value passed is
            // ignored and FullAd computes its default. For example, with country_id absent, the 0
            // placeholder goes in but bit 29 makes the constructor use its own default. Required
            // properties are still checked before the call. The trailing null fills the marker
            // slot. Exceptions thrown inside FullAd's constructor arrive wrapped in
            // InvocationTargetException.
            val result = localConstructor.newInstance(
                isFavorite ?: throw JsonExceptions.missingProperty("isFavorite", "is_favorite", reader),
                params ?: throw JsonExceptions.missingProperty("params", "params", reader),
                features ?: throw JsonExceptions.missingProperty("features", "features", reader),
                url,
                username,
                canFreePush ?: throw JsonExceptions.missingProperty("canFreePush", "can_free_push", reader),
                rejectedReason,
                freedomItem,
                userStatus,
                email,
                isHidePhone,
                isPrivateAd,
                nationalPrice,
                nationalOldPrice,
                id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                categoryId ?: throw JsonExceptions.missingProperty("categoryId", "category_id", reader),
                title ?: throw JsonExceptions.missingProperty("title", "title", reader),
                description ?: throw JsonExceptions.missingProperty("description", "description", reader),
                isNegotiable ?: throw JsonExceptions.missingProperty("isNegotiable", "is_negotiable", reader),
                shows,
                views ?: throw JsonExceptions.missingProperty("views", "views", reader),
                favoriteCount ?: throw JsonExceptions.missingProperty("favoriteCount", "favorite_count", reader),
                callersCount,
                writersCount,
                updatedTime ?: throw JsonExceptions.missingProperty("updatedTime", "updated_time", reader),
                createdTime ?: throw JsonExceptions.missingProperty("createdTime", "created_time", reader),
                images,
                statusId ?: throw JsonExceptions.missingProperty("statusId", "status_id", reader),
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
                ppv,
                hideChat,
                identity,
                mask0,
                mask1,
                null
            )
            return result
        }
    }

    /**
     * Writes each property through the same nested adapter fromJson uses, under the same keys and
     * in option order. A null FullAd is rejected, so nullable handling must come from wrapping
     * this adapter with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value: FullAd?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null property values go to the nullable adapters as JSON nulls. If the writer does not
        // serialize nulls, the key is dropped, and reading that output back gives a property with
        // a default its default value rather than null.
        writer.beginObject()
        writer.name("is_favorite")
        this.booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("params")
        this.paramsAdapter.toJson(writer, value.params)
        writer.name("features")
        this.featuresAdapter.toJson(writer, value.features)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("username")
        this.stringAdapter.toJson(writer, value.username)
        writer.name("can_free_push")
        this.booleanAdapter.toJson(writer, value.canFreePush)
        writer.name("rejected_reason")
        this.stringAdapter.toJson(writer, value.rejectedReason)
        writer.name("freedom_item")
        this.freedomItemAdapter.toJson(writer, value.freedomItem)
        writer.name("user_status")
        this.userStatusAdapter.toJson(writer, value.userStatus)
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("hide_phone")
        this.nullableBooleanAdapter.toJson(writer, value.isHidePhone)
        writer.name("is_private_ad")
        this.nullableBooleanAdapter.toJson(writer, value.isPrivateAd)
        writer.name("national_price")
        this.priceAdapter.toJson(writer, value.nationalPrice)
        writer.name("national_old_price")
        this.priceAdapter.toJson(writer, value.nationalOldPrice)
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("category_id")
        this.longAdapter.toJson(writer, value.categoryId)
        writer.name("title")
        this.titleAdapter.toJson(writer, value.title)
        writer.name("description")
        this.titleAdapter.toJson(writer, value.description)
        writer.name("is_negotiable")
        this.booleanAdapter.toJson(writer, value.isNegotiable)
        // The property shows is written under the JSON key impressions, matching option index 19.
        writer.name("impressions")
        this.intAdapter.toJson(writer, value.shows)
        writer.name("views")
        this.intAdapter.toJson(writer, value.views)
        writer.name("favorite_count")
        this.intAdapter.toJson(writer, value.favoriteCount)
        writer.name("callers_count")
        this.nullableIntAdapter.toJson(writer, value.callersCount)
        writer.name("writers_count")
        this.nullableIntAdapter.toJson(writer, value.writersCount)
        writer.name("updated_time")
        this.longAdapter.toJson(writer, value.updatedTime)
        writer.name("created_time")
        this.longAdapter.toJson(writer, value.createdTime)
        writer.name("images")
        this.imagesAdapter.toJson(writer, value.images)
        writer.name("status_id")
        this.intAdapter.toJson(writer, value.statusId)
        writer.name("user_id")
        this.nullableLongAdapter.toJson(writer, value.userId)
        writer.name("country_id")
        this.longAdapter.toJson(writer, value.countryId)
        writer.name("city_id")
        this.nullableLongAdapter.toJson(writer, value.cityId)
        writer.name("user")
        this.userAdapter.toJson(writer, value.user)
        writer.name("mobile")
        this.stringAdapter.toJson(writer, value.mobile)
        writer.name("city")
        this.stringAdapter.toJson(writer, value.city)
        writer.name("price")
        this.nullableLongAdapter.toJson(writer, value.price)
        writer.name("price_type")
        this.nullableIntAdapter.toJson(writer, value.priceType)
        writer.name("old_price")
        this.nullableLongAdapter.toJson(writer, value.oldPrice)
        writer.name("currency")
        this.stringAdapter.toJson(writer, value.currency)
        writer.name("price_info")
        this.priceInfoAdapter.toJson(writer, value.priceInfo)
        writer.name("symbol")
        this.stringAdapter.toJson(writer, value.symbol)
        writer.name("lat")
        this.nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        this.nullableDoubleAdapter.toJson(writer, value.lng)
        writer.name("is_hide_house_number")
        this.nullableBooleanAdapter.toJson(writer, value.isHideHouseNumber)
        writer.name("paid_packages")
        this.intArrayAdapter.toJson(writer, value.paidPackages)
        writer.name("paid_features")
        this.intArrayAdapter.toJson(writer, value.paidFeatures)
        writer.name("response_type")
        this.intAdapter.toJson(writer, value.responseType)
        writer.name("available_campaign_types")
        this.campaignTypesAdapter.toJson(writer, value.availableCampaignTypes)
        // The property campaigns is written under the JSON key campaign, matching option index 47.
        writer.name("campaign")
        this.campaignsAdapter.toJson(writer, value.campaigns)
        writer.name("is_freedom")
        this.booleanAdapter.toJson(writer, value.isFreedom)
        writer.name("freedom_group_id")
        this.nullableIntAdapter.toJson(writer, value.freedomGroupId)
        writer.name("campaign_show")
        this.nullableBooleanAdapter.toJson(writer, value.campaignShow)
        // The property isPPV is written under the JSON key is_ppv, matching option index 51.
        writer.name("is_ppv")
        this.nullableBooleanAdapter.toJson(writer, value.isPPV)
        writer.name("hide_chat")
        this.nullableBooleanAdapter.toJson(writer, value.hideChat)
        writer.name("is_identity")
        this.nullableBooleanAdapter.toJson(writer, value.isIdentity)
        // Closes the object after all 54 keys; nothing else is written after them.
        writer.endObject()
    }
}
