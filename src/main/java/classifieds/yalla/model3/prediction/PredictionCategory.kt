/*
 * Holds a scored category id whose children nest the same type, defaulting to an empty list.
 */
package classifieds.yalla.model3.prediction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PredictionCategory(
    @Json(name = "probability") val probability: Double,
    @Json(name = "id") val id: Long,
    @Json(name = "children") val children: List<PredictionCategory> = listOf(),
)
