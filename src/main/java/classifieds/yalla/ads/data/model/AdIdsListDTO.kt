/*
 * Wraps Long ids read from the JSON key "ad_ids", which must be present.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdIdsListDTO(
    @Json(name = "ad_ids")
    val adIds: List<Long>
)
