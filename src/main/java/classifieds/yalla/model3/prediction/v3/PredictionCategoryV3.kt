/*
 * One predicted category: its numeric id and the probability attached to it in the JSON.
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PredictionCategoryV3(
    @Json(name = "id") val id: Long,
    @Json(name = "probability") val probability: Double,
)
