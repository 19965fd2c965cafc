/*
 * A single number within a series entry, labelled by type. The value is parsed as a Float and is
 * null when absent.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class EfficiencyAnalyticsValueDTO(

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "value")
    val value: Float? = null
)
