/*
 * Carries four integer counters (ads, impressions, views and contacts), which Moshi serializes
 * under the same JSON names through a generated adapter.
 */
package classifieds.yalla.features.profile.my.business.management.callback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallBackFormRequest(
    @Json(name = "ads")
    val ads: Int,
    @Json(name = "impressions")
    val impressions: Int,
    @Json(name = "views")
    val views: Int,
    @Json(name = "contacts")
    val contacts: Int
)
