/*
 * Holds four integer counters read from a JSON object, each one required and mapped to its
 * same-named key.
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyAdsStatistic(
    @Json(name = "ads") val ads: Int,
    @Json(name = "impressions") val impressions: Int,
    @Json(name = "views") val views: Int,
    @Json(name = "contacts") val contacts: Int
)
