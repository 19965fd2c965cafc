/*
 * One predicted parameter: its id (JSON "param_id"), the category ids listed with it, and its
 * scored candidate values.
 */
package classifieds.yalla.model3.prediction.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PredictionParamsV3(
    @Json(name = "param_id") val id: Long,
    @Json(name = "category_ids") val categoryIds: List<Long>,
    @Json(name = "values") val values: List<PredictionParamValueV3>,
)
