/*
 * One ad's prediction: its ad_id and a list of probability-scored categories from JSON.
 */
package classifieds.yalla.model3.prediction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Prediction(
    @Json(name = "ad_id") val adId: Int,
    @Json(name = "categories") val categories: List<PredictionCategory>,
)
