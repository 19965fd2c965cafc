/*
 * Is the body returned by both series endpoints: an optional meta block, a list of appearances and
 * a list of dated series, each of which is null when its key is missing.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class EfficiencyAnalyticsDTO(

    @Json(name = "meta")
    val meta: EfficiencyAnalyticsMetaDTO? = null,

    @Json(name = "appearances")
    val appearances: List<EfficiencyAnalyticsAppearanceDTO>? = null,

    @Json(name = "series")
    val series: List<EfficiencyAnalyticsSeriesDTO>? = null
)
