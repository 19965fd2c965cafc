/*
 * Moshi-generated adapter model with an event name and an optional availability flag, where a
 * missing "available" key gives null.
 */
package classifieds.yalla.bonuses_buyer.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BuyerBonusPromotionDTO(@Json(name = "event_name")
                                  val eventName: String?,
                                  @Json(name = "available")
                                  val available: Boolean? = null)
