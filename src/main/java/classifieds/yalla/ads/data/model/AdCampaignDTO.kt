/*
 * Moshi model of a campaign whose fields all default to null, so missing JSON keys decode as null.
 * @Keep stops code shrinking from removing it.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AdCampaignDTO(
        @Json(name = "id")
        val id: Long? = null,
        @Json(name = "type")
        val type: String? = null,
        @Json(name = "status")
        val status: String? = null,
        @Json(name = "params")
        val params: List<AdCampaignParamDTO>? = null
)
