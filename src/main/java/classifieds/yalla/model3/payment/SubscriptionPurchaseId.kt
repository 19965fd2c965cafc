/*
 * Holds a subscription purchase id, carried in JSON under the key "id".
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionPurchaseId(
    @Json(name = "id") val purchaseId: String
)
