/*
 * Wraps one optional href from JSON, used for each pagination link.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdLinkDTO(
    @Json(name = "href")
    val href: String?,
)
