/*
 * Moshi JSON model for cart ad limits: one country limit, the total still available, and a
 * per-category list of limits.
 */
package classifieds.yalla.features.profile.cart.limits.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartAdsLimitsEntity(
    @Json(name = "country_limit") val countryLimit: Int? = null,
    @Json(name = "total_available") val totalAvailable: Int? = null,
    @Json(name = "category_limits") val categoryLimits: List<CategoryLimitEntity>? = null
)
