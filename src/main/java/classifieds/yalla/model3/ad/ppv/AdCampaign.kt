/*
 * Describes one ad campaign parsed from JSON: its numeric id, its type and status strings, and a
 * required list of key-value params.
 */
package classifieds.yalla.model3.ad.ppv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdCampaign(
    @Json(name = "id")
    val id: Long,
    @Json(name = "type")
    val type: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "params")
    val params: List<AdCampaignParam>,
)
