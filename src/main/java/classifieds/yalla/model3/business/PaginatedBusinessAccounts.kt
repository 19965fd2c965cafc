/*
 * One page of business accounts: the item list plus the _links and _meta objects. All three must
 * be present and non-null.
 */
package classifieds.yalla.model3.business

import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginatedBusinessAccounts(
        @Json(name = "items") val items: List<PaginatedBusinessAccount>,
        @Json(name = "_links") val links: PaginationLinks,
        @Json(name = "_meta") val meta: PaginationMeta
)
