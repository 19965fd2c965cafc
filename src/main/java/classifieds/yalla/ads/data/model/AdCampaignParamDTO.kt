/*
 * Holds one key/value string pair from a campaign's params list, both nullable.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdCampaignParamDTO(
        @Json(name = "key")
        val key: String?,
        @Json(name = "value")
        val value: String?
)
