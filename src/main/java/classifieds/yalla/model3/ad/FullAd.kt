/*
 * Holds the full detail of one classified ad as decoded from JSON, with field names mapped from
 * snake_case keys by the @Json annotations. Moshi builds the instance through its generated
 * adapter and the primary constructor. The fields marked override are forwarded by position into
 * the BaseAd constructor, so the shared ad shape is filled from the same decoded values. The
 * remaining fields exist only on this class and are not passed up, including favorite state,
 * params, features, contact details, rejection reason and the freedom item. Keys that are absent
 * fall back to the Kotlin defaults. For example, a payload without "impressions" gives shows = 0,
 * and one without "country_id" gives countryId = -1L.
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
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter requires each non-null property that has no default, such as id,
 * title, views or statusId. If one of these keys is missing, or holds an explicit JSON null,
 * decoding throws instead of building an ad. Nullable properties without a default, such as url or
 * cityId, decode to null when their key is absent. As a data class, equals and hashCode compare
 * paidPackages and paidFeatures by array reference, so two ads with equal contents in separately
 * decoded arrays are not equal.
 */
@JsonClass(generateAdapter = true)
data class FullAd(
    @Json(name = "is_favorite") val isFavorite: Boolean,
    @Json(name = "params") val params: List<AdParam>,
    @Json(name = "features") val features: List<PaidFeature>,
    @Json(name = "url") val url: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "can_free_push") val canFreePush: Boolean,
    @Json(name = "rejected_reason") val rejectedReason: String?,
    @Json(name = "freedom_item") val freedomItem: AdFreedomItemDTO?,
    @Json(name = "user_status") val userStatus: UserStatus? = null,
    @Json(name = "email") val email: String?,
    @Json(name = "hide_phone") val isHidePhone: Boolean? = null,
    @Json(name = "is_private_ad") val isPrivateAd: Boolean? = false,
    @Json(name = "national_price") override val nationalPrice: Price? = null,
    @Json(name = "national_old_price") override val nationalOldPrice: Price? = null,

    @Json(name = "id") override val id: Long,
    @Json(name = "category_id") override val categoryId: Long,
    @Json(name = "title") override val title: String,
    @Json(name = "description") override val description: String,
    @Json(name = "is_negotiable") override val isNegotiable: Boolean,
    @Json(name = "impressions") override val shows: Int = 0,
    @Json(name = "views") override val views: Int,
    @Json(name = "favorite_count") override val favoriteCount: Int,
    @Json(name = "callers_count") override val callersCount: Int? = null,
    @Json(name = "writers_count") override val writersCount: Int? = null,
    @Json(name = "updated_time") override val updatedTime: Long,
    @Json(name = "created_time") override val createdTime: Long,
    @Json(name = "images") override val images: List<AdImageDTO>? = null,
    @Json(name = "status_id") override val statusId: Int,
    @Json(name = "user_id") override val userId: Long? = null,
    @Json(name = "country_id") override val countryId: Long = -1L,
    @Json(name = "city_id") override val cityId: Long?,
    @Json(name = "user") override val user: AdUser?,
    @Json(name = "mobile") override val mobile: String?,
    @Json(name = "city") override val city: String?,
    @Json(name = "price") override val price: Long?,
    @Json(name = "price_type") override val priceType: Int?,
    @Json(name = "old_price") override val oldPrice: Long?,
    @Json(name = "currency") override val currency: String?,
    @Json(name = "price_info") override val priceInfo: PriceInfo? = null,
    @Json(name = "symbol") override val symbol: String?,
    @Json(name = "lat") override val lat: Double?,
    @Json(name = "lng") override val lng: Double?,
    @Json(name = "is_hide_house_number") override val isHideHouseNumber: Boolean? = null,

    @Json(name = "paid_packages") override val paidPackages: IntArray?,
    @Json(name = "paid_features") override val paidFeatures: IntArray?,

    @Json(name = "response_type") override val responseType: Int = 0,

    @Json(name = "available_campaign_types") override val availableCampaignTypes: List<String>? = null,
    @Json(name = "campaign") override val campaigns: List<AdCampaign>? = null,
    @Json(name = "is_freedom") override val isFreedom: Boolean = false,
    @Json(name = "freedom_group_id") override val freedomGroupId: Int?,
    @Json(name = "campaign_show") override val campaignShow: Boolean? = null,
    @Json(name = "is_ppv") override val isPPV: Boolean? = null,
    @Json(name = "hide_chat") override val hideChat: Boolean? = null,
    @Json(name = "is_identity") override val isIdentity: Boolean? = null
) : BaseAd(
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
    isPPV,
    campaignShow,
    hideChat,
    nationalPrice,
    nationalOldPrice,
    isIdentity
)
