/*
 * Holds the first, last, self, prev and next links of a paged response; any of them may be
 * missing, and null means absent.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPaginationLinksDTO(
    @Json(name = "first")
    val first: AdLinkDTO?,
    @Json(name = "last")
    val last: AdLinkDTO?,
    @Json(name = "self")
    val self: AdLinkDTO?,
    @Json(name = "prev")
    val prev: AdLinkDTO?,
    @Json(name = "next")
    val next: AdLinkDTO?,
)
