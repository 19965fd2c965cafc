/*
 * Moshi JSON model for one category's free-ad count and limit. Its children list nests the same
 * structure to any depth.
 */
package classifieds.yalla.features.profile.cart.limits.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryLimitEntity(
    @Json(name = "category_id") val categoryId: Long? = null,
    @Json(name = "free_ads") val freeAds: Int? = null,
    @Json(name = "free_ads_limit") val freeAdsLimit: Int? = null,
    @Json(name = "children") val children: List<CategoryLimitEntity>? = null
)
