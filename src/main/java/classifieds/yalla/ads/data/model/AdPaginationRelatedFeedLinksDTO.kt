/*
 * Moshi model pairing a related feed's title, read into name, with the link to its next page.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPaginationRelatedFeedLinksDTO(
    @param:Json(name = "title") val name: String?,
    @param:Json(name = "next") val next: AdLinkDTO?
)
