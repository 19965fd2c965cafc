/*
 * Describes an ad as it appears in a list feed, built by a Moshi-generated adapter that reads each
 * snake_case JSON key named in its Json annotation into the matching constructor parameter. Most
 * fields override members of BaseAd and are passed to its constructor in one positional list, so
 * adding or reordering a field means keeping that call in line with BaseAd's parameters. Only
 * isVip, users, label, trackingInfos and skipEmptyState belong to this class alone. When a key is
 * missing, the Kotlin default applies, so countryId becomes -1 and shows becomes 0. A missing key
 * for a non-null parameter with no default, such as id or title, makes the adapter fail instead.
 * The two members in the body read images to give list rows a thumbnail and an image check.
 */
package classifieds.yalla.model3.ad

import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.model3.AdUser
import classifieds.yalla.model3.PriceInfo
import classifieds.yalla.model3.ad.ppv.AdCampaign
import classifieds.yalla.model3.currency.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A model representing special type of ad, that is shown in list.
 */
@JsonClass(generateAdapter = true)
data class FeedAd(
    @param:Json(name = "is_vip")
    val isVip: Boolean,

    @param:Json(name = "user_ids")
    val users: List<Long>?,

    @param:Json(name = "ad_label")
    val label: String?,

    @param:Json(name = "tracking_info")
    val trackingInfos: List<AnalyticsTrackingInfo>?,

    @param:Json(name = "national_price")
    override val nationalPrice: Price? = null,

    @param:Json(name = "national_old_price")
    override val nationalOldPrice: Price? = null,

    @param:Json(name = "id")
    override val id: Long,
    @param:Json(name = "category_id")
    override val categoryId: Long,
    @param:Json(name = "title")
    override val title: String,
    @param:Json(name = "description")
    override val description: String,
    @param:Json(name = "is_negotiable")
    override val isNegotiable: Boolean,
    @param:Json(name = "impressions")
    override val shows: Int = 0,
    @param:Json(name = "views")
    override val views: Int,
    @param:Json(name = "favorite_count")
    override val favoriteCount: Int,
    @param:Json(name = "callers_count")
    override val callersCount: Int? = null,
    @param:Json(name = "writers_count")
    override val writersCount: Int? = null,
    @param:Json(name = "updated_time")
    override val updatedTime: Long,
    @param:Json(name = "created_time")
    override val createdTime: Long,
    @param:Json(name = "images")
    override val images: List<AdImageDTO>? = null,
    @param:Json(name = "status_id")
    override val statusId: Int,
    @param:Json(name = "user_id")
    override val userId: Long? = null,
    @param:Json(name = "country_id")
    override val countryId: Long = -1,
    @param:Json(name = "city_id")
    override val cityId: Long?,
    @param:Json(name = "user")
    override val user: AdUser?,
    @param:Json(name = "mobile")
    override val mobile: String?,
    @param:Json(name = "city")
    override val city: String?,
    @param:Json(name = "price")
    override val price: Long?,
    @param:Json(name = "price_type")
    override val priceType: Int?,
    @param:Json(name = "old_price")
    override val oldPrice: Long?,
    @param:Json(name = "currency")
    override val currency: String?,
    @param:Json(name = "price_info")
    override val priceInfo: PriceInfo? = null,
    @param:Json(name = "symbol")
    override val symbol: String?,
    @param:Json(name = "lat")
    override val lat: Double?,
    @param:Json(name = "lng")
    override val lng: Double?,
    @param:Json(name = "is_hide_house_number")
    override val isHideHouseNumber: Boolean? = null,
    @param:Json(name = "paid_packages")
    override val paidPackages: IntArray?,
    @param:Json(name = "paid_features")
    override val paidFeatures: IntArray?,
    @param:Json(name = "response_type")
    override val responseType: Int = 0,
    @param:Json(name = "available_campaign_types")
    override val availableCampaignTypes: List<String>? = null,
    @param:Json(name = "campaign")
    override val campaigns: List<AdCampaign>? = null,
    @param:Json(name = "is_freedom")
    override val isFreedom: Boolean = false,
    @param:Json(name = "freedom_group_id")
    override val freedomGroupId: Int?,
    @param:Json(name = "campaign_show")
    override val campaignShow: Boolean? = null,
    @param:Json(name = "is_ppv")
    override val isPPV: Boolean? = null,
    @param:Json(name = "hide_chat")
    override val hideChat: Boolean? = null,
    @param:Json(name = "is_identity")
    override val isIdentity: Boolean? = null,
    @param:Json(name = "parent_category_id")
    override val parentCategoryId: Long? = null,
    @param:Json(name = "region_id")
    override val regionId: Long? = null,
    @param:Json(name = "country_name")
    override val countryName: String? = null,
    @param:Json(name = "address")
    override val address: String? = null,
    @param:Json(name = "promotion_type")
    override val promotionType: Int? = null,
    @param:Json(name = "category_name")
    override val categoryName: String? = null,
    @param:Json(name = "chat_id")
    override val chatId: Long? = null,
    @param:Json(name = "code")
    override val code: String? = null,
    @param:Json(name = "is_active_campaigns")
    override val isActiveCampaigns: Boolean? = null,
    @param:Json(name = "skip_empty_state")
    val skipEmptyState: Boolean = false
) : BaseAd(
    id, categoryId, title, description, isNegotiable, shows, views, favoriteCount,
    callersCount, writersCount, updatedTime, createdTime, images, statusId, userId,
    countryId, cityId, user, mobile, city, price, priceType, oldPrice, currency,
    priceInfo, symbol, lat, lng, isHideHouseNumber, paidPackages, paidFeatures, responseType,
    availableCampaignTypes, campaigns, isFreedom, freedomGroupId, isPPV, campaignShow, hideChat, nationalPrice, nationalOldPrice, isIdentity,
    parentCategoryId, regionId, countryName, address, promotionType, categoryName, chatId, code, isActiveCampaigns
) {

    // Reads only the first element of images. getOrNull makes an empty list give null rather than
    // throw IndexOutOfBoundsException. The elvis then turns a null anywhere in the chain into an
    // empty string, so both a null images and an empty list yield "". There is no backing field,
    // so the value is recomputed on each read. Because it sits outside the constructor, it takes
    // no part in the data class equals, hashCode, copy or toString.
    val firstThumbnailUrl: String
        get() = images?.getOrNull(0)?.thumbnailUrl ?: ""

    // True only when images is non-null and holds at least one element: null gives false, an empty
    // list gives false, and a one-image list gives true. It checks the list alone and does not
    // look at any thumbnail URL, so a true result does not promise a non-empty firstThumbnailUrl.
    fun hasImages(): Boolean = !images.isNullOrEmpty()
}
