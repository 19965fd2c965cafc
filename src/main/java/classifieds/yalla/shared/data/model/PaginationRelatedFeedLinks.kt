/*
 * Pairs a feed title, read from the key title into name, with its next Link.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationRelatedFeedLinks(
    @Json(name = "title") val name: String?,
    @Json(name = "next") val next: Link?
)
