/*
 * Holds the campaign statistics of one ad as read by Moshi's generated adapter. Every property is
 * nullable with a null default, so a key missing from the response leaves that value null instead
 * of failing the parse.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class EfficiencyAdPPVStatisticDTO(

    @Json(name = "campaign_type")
    val campaignType: String? = null,

    @Json(name = "impressions_in_the_feed")
    val feedImpressions: Long? = null,

    @Json(name = "currency")
    val currency: Int? = null,

    @Json(name = "budget_plan_per_day")
    val budget: Long? = null,

    @Json(name = "detailed_views")
    val detailViews: Long? = null,

    @Json(name = "opened_my_phone")
    val callsCount: Long? = null,

    @Json(name = "messaged_me")
    val chatsCount: Long? = null,

    @Json(name = "favorited_my_ad")
    val favoritesCounts: Long? = null,

    @Json(name = "products")
    val products: List<Int>? = null,

    @Json(name = "reach")
    val reach: Long? = null,

    @Json(name = "min_reach_plan_for_today")
    val minDailyReachPlan: Long? = null,

    @Json(name = "max_reach_plan_for_today")
    val maxDailyReachPlan: Long? = null,

    @Json(name = "promotion_start_date")
    val startTime: Long? = null
)
