/*
 * One dated point of a series. The date arrives as a raw string, and its values list holds the
 * typed numbers for that date.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class EfficiencyAnalyticsSeriesDTO(

    @Json(name = "date")
    val date: String? = null,

    @Json(name = "values")
    val values: List<EfficiencyAnalyticsValueDTO>? = null
)
