/*
 * Moshi model of one selectable value for a posting parameter.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class AdPostingParamValueDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "value") val value: String,
    @Json(name = "selected") val selected: Boolean = false
)
