/*
 * Pairs an ad id with a category id under JSON keys ad_id and category_id.
 */
package classifieds.yalla.model3.prediction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WriteUserLabelBody(
    @Json(name = "ad_id") val adId: Long,
    @Json(name = "category_id") val categoryId: Long,
)
