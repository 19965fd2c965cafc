/*
 * Wraps the list of per-ad predictions found under the JSON key "ads".
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPredictionsV3(
    @Json(name = "ads") val ads: List<AdPredictionV3>,
)
