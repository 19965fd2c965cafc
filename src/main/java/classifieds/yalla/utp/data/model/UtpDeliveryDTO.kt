/*
 * Delivery settings from the response, parsed by a Moshi-generated adapter.
 */
package classifieds.yalla.utp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys keep the defaults: 3 for days, 14 for freeReturnDays and null for the rest. An
 * explicit JSON null still yields null.
 */
@Keep
@JsonClass(generateAdapter = true)
class UtpDeliveryDTO(
    @Json(name = "is_free") val isFree: Boolean? = null,
    @Json(name = "free_endtime") val freeEndTime: Long? = null,
    @Json(name = "free_endtime_diff") val freeEndTimeDiff: Long? = null,
    @Json(name = "cost") val cost: Double? = null,
    @Json(name = "days") val days: Int? = 3,
    @Json(name = "free_return_days") val freeReturnDays: Int? = 14
)
