/*
 * A page of recommendation steps in which items and _links are required, while _meta may be absent
 * or null.
 */
package classifieds.yalla.features.profile.efficiency.models

import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationSteps(
    @Json(name = "items")
    val items: List<RecommendationStep>,
    @Json(name = "_links")
    val links: PaginationLinks,
    @Json(name = "_meta")
    val meta: PaginationMeta?
)
