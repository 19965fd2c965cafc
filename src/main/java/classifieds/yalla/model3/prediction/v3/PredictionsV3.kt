/*
 * Groups the category predictions and parameter predictions that one ad carries under its
 * "predictions" key.
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PredictionsV3(
    @Json(name = "categories") val categories: List<PredictionCategoryV3>,
    @Json(name = "params") val params: List<PredictionParamsV3>,
)
