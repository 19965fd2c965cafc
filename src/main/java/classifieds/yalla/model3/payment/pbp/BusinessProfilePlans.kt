/*
 * One page of business profile packages, with pagination links and metadata read from the "_links"
 * and "_meta" keys.
 */
package classifieds.yalla.model3.payment.pbp

import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessPackage
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three properties are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class BusinessProfilePlans(
    @Json(name = "items") val items: List<BusinessPackage>,
    @Json(name = "_links") val links: PaginationLinks,
    @Json(name = "_meta") val meta: PaginationMeta
)
