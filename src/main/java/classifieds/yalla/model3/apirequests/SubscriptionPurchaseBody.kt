/*
 * Request body for buying a subscription, holding three required strings sent as ad_id, price_id
 * and flow_id.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionPurchaseBody(@Json(name = "ad_id") val adId: String,
                               @Json(name = "price_id") val priceId: String,
                               @Json(name = "flow_id") val flowId: String)
