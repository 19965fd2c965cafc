/*
 * Daily campaign figures: a required count, with an optional sum and currency that default to
 * null.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyCampaignsEntity(
    @Json(name = "count") val campaignsCount: Int,
    @Json(name = "sum") val sumTotal: Long? = null,
    @Json(name = "currency") val currency: Int? = null
)
