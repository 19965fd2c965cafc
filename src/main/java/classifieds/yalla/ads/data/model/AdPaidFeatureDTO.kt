/*
 * Moshi model of one paid feature on an ad: a name plus start and end times as Long values, each
 * null when absent.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AdPaidFeatureDTO(
    @Json(name = "name") val name: String? = null,
    @Json(name = "end_date") val endDate: Long? = null,
    @Json(name = "start_date") val startDate: Long? = null
)
