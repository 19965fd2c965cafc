/*
 * Describes one measurement entry with an id, a title and available and selected flags, each of
 * which is null when its key is absent.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class EfficiencyAnalyticMeasurementsDTO(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "available")
    val available: Boolean? = null,

    @Json(name = "selected")
    val selected: Boolean? = null
)
