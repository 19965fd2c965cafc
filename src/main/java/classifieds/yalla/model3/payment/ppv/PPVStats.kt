/*
 * Holds one set of PPV campaign statistics read from JSON, with each property bound to its
 * snake_case key by @Json, for example opened_my_phone to callsCount and promotion_start_date to
 * startTime.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PPVStats(
    @Json(name = "campaign_type")           val campaignType: String,
    @Json(name = "impressions_in_the_feed") val feedImpressions: Long,
    @Json(name = "currency")                val currency: Int,
    @Json(name = "budget_plan_per_day")     val budget: Long,
    @Json(name = "detailed_views")          val detailViews: Long,
    @Json(name = "opened_my_phone")         val callsCount: Long,
    @Json(name = "messaged_me")             val chatsCount: Long,
    @Json(name = "favorited_my_ad")         val favoritesCounts:Long,
    @Json(name = "products")                val products: List<Int>? = null,
    @Json(name = "reach")                   val reach: Long,
    @Json(name = "min_reach_plan_for_today")val minDailyReachPlan: Long,
    @Json(name = "max_reach_plan_for_today")val maxDailyReachPlan: Long,
    @Json(name = "promotion_start_date")    val startTime: Long
)
