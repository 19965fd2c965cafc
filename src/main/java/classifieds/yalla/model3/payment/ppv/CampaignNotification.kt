/*
 * A campaign notice: required text plus an optional title link and link, both defaulting to null
 * when absent.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignNotification(
    @Json(name = "title_link") val titleLink: String? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "text") val text: String
)
