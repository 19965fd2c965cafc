/*
 * Holds one ad's id and its predictions; Moshi reads and writes it through
 * AdPredictionV3JsonAdapter using the JSON names.
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPredictionV3(
    @Json(name = "ad_id") val adId: String,
    @Json(name = "predictions") val predictions: PredictionsV3,
)
