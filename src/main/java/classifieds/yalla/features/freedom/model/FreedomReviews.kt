/*
 * Bundles a list of reviews with pagination links and metadata, mapped from the JSON keys items,
 * _links and _meta.
 */
package classifieds.yalla.features.freedom.model

import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreedomReviews(
        @Json(name = "items") val items: List<FreedomReview>,
        @Json(name = "_links") val links: PaginationLinks,
        @Json(name = "_meta") val meta: PaginationMeta
)
