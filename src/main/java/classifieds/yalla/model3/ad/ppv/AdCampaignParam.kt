/*
 * Holds one campaign parameter as a required string key and a required string value.
 */
package classifieds.yalla.model3.ad.ppv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdCampaignParam (
    @Json(name = "key")
    val key: String,
    @Json(name = "value")
    val value: String
)
