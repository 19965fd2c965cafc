/*
 * Business profile whose "business" flag may be null, while "features" is required, read through
 * BusinessProfileJsonAdapter.
 */
package classifieds.yalla.model3.profile.business

import classifieds.yalla.model3.profile.business.features.BusinessFeatures
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessProfile(
        @Json(name = "business") val isBusiness: Boolean?,
        @Json(name = "features") val features: BusinessFeatures
)
