/*
 * Describes a classified ad as JSON supplies it, with each constructor property bound to a key
 * through @Json so that Moshi can generate its adapter. Several keys differ from the property
 * names; for example, impressions maps to shows and campaign maps to campaigns. Renaming a key
 * therefore means changing only the annotation. Every property is open, so subclasses can override
 * any of them.
 */
package classifieds.yalla.model3.ad

import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.model3.AdUser
import classifieds.yalla.model3.PriceInfo
import classifieds.yalla.model3.ad.ppv.AdCampaign
import classifieds.yalla.model3.currency.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Constructor defaults decide which keys may be absent. Following the pattern of the generated
 * adapters in this document, non-null parameters without a default, such as id, title, isFreedom
 * or responseType, must appear in the JSON. Nullable parameters without a default, such as cityId,
 * user or nationalPrice, become null when their key is missing. Parameters with a default, such as
 * callersCount, images or chatId, take that default.
 */
@JsonClass(generateAdapter = true)
open class BaseAd constructor(
    @Json(name = "id") open val id: Long,
    @Json(name = "category_id") open val categoryId: Long,
    @Json(name = "title") open val title: String,
    @Json(name = "description") open val description: String,
    @Json(name = "is_negotiable") open val isNegotiable: Boolean,
    @Json(name = "impressions") open val shows: Int,
    @Json(name = "views") open val views: Int,
    @Json(name = "favorite_count") open val favoriteCount: Int,
    @Json(name = "callers_count") open val callersCount: Int? = null,
    @Json(name = "writers_count") open val writersCount: Int? = null,
    @Json(name = "updated_time") open val updatedTime: Long,
    @Json(name = "created_time") open val createdTime: Long,
    @Json(name = "images") open val images: List<AdImageDTO>? = null,
    @Json(name = "status_id") open val statusId: Int,
    @Json(name = "user_id") open val userId: Long? = null,
    @Json(name = "country_id") open val countryId: Long,
    @Json(name = "city_id") open val cityId: Long?,
    @Json(name = "user") open val user: AdUser?,
    @Json(name = "mobile") open val mobile: String?,
    @Json(name = "city") open val city: String?,
    @Json(name = "price") open val price: Long?,
    @Json(name = "price_type") open val priceType: Int?,
    @Json(name = "old_price") open val oldPrice: Long?,
    @Json(name = "currency") open val currency: String?,
    @Json(name = "price_info") open val priceInfo: PriceInfo? = null,
    @Json(name = "symbol") open val symbol: String?,
    @Json(name = "lat") open val lat: Double?,
    @Json(name = "lng") open val lng: Double?,
    @Json(name = "is_hide_house_number") open val isHideHouseNumber: Boolean? = null,
    @Json(name = "paid_packages") open val paidPackages: IntArray?,
    @Json(name = "paid_features") open val paidFeatures: IntArray?,
    @Json(name = "response_type") open val responseType: Int,
    @Json(name = "available_campaign_types") open val availableCampaignTypes: List<String>?,
    @Json(name = "campaign") open val campaigns: List<AdCampaign>?,
    @Json(name = "is_freedom") open val isFreedom: Boolean,
    @Json(name = "freedom_group_id") open val freedomGroupId: Int?,
    @Json(name = "campaign_show") open val campaignShow: Boolean?,
    @Json(name = "is_ppv") open val isPPV: Boolean?,
    @Json(name = "hide_chat") open val hideChat: Boolean?,
    @Json(name = "national_price") open val nationalPrice: Price?,
    @Json(name = "national_old_price") open val nationalOldPrice: Price?,
    @Json(name = "is_identity") open val isIdentity: Boolean? = null,
    @Json(name = "parent_category_id") open val parentCategoryId: Long? = null,
    @Json(name = "region_id") open val regionId: Long? = null,
    @Json(name = "country_name") open val countryName: String? = null,
    @Json(name = "address") open val address: String? = null,
    @Json(name = "promotion_type") open val promotionType: Int? = null,
    @Json(name = "category_name") open val categoryName: String? = null,
    @Json(name = "chat_id") open val chatId: Long? = null,
    @Json(name = "code") open val code: String? = null,
    @Json(name = "is_active_campaigns") open val isActiveCampaigns: Boolean? = null,
)
