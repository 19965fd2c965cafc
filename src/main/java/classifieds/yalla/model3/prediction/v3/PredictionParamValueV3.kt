/*
 * One candidate value for a parameter, read from "value_id", together with its probability.
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PredictionParamValueV3(
    @Json(name = "value_id") val valueId: Long,
    @Json(name = "probability") val probability: Double,
)
