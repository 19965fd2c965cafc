/*
 * Holds a campaign builder response read by PPVCampaignBuilderResponseJsonAdapter: id, currency,
 * country and the price and duration lists are required, while category, micromarket, free-ad
 * count, discount fields, limit, notification and products may be null.
 */
package classifieds.yalla.model3.payment.ppv

import classifieds.yalla.features.payment.ppv.model.CampaignProductPrice
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsCategoryDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only limit and notification declare defaults, so they alone are tracked in the adapter's
 * presence mask and can send it to the defaults constructor.
 */
@JsonClass(generateAdapter = true)
data class PPVCampaignBuilderResponse(
        @Json(name = "id") val id: Long,
        @Json(name = "currency") val currency: Int,
        @Json(name = "country_id") val countryId: Int,
        @Json(name = "category_id") val categoryId: Long?,
        @Json(name = "category_name") val categoryName: String?,
        @Json(name = "current_micromarket") val micromarket: LoyaltyMicroMarketsCategoryDTO?,
        @Json(name = "count_free_ads") val freeAds: Int?,
        @Json(name = "prices") val prices: List<PPVPrice>,
        @Json(name = "durations") val durations: List<PPVDuration>,
        @Json(name = "discount") val discount: Int?,
        @Json(name = "discount_limit") val discountLimit: Long?,
        @Json(name = "limit") val limit: PostingLimit? = null,
        @Json(name = "notification") val campaignNotification: CampaignNotification? = null,
        @Json(name = "products") val products: List<CampaignProductPrice>?
)
