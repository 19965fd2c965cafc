/*
 * Carries the six JSON fields of an automatic refill request; the four numeric fields are
 * required, while first_payment_now and flow_id may be null.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoRefillBody(
    @Json(name = "payment_system_id")
    val paymentSystemId: Long,
    @Json(name = "item_id")
    val itemId: Long,
    @Json(name = "sum")
    val sum: Long,
    @Json(name = "currency")
    val currency: Int,
    @Json(name = "first_payment_now")
    val isFirstPaymentNow: Boolean?,
    @Json(name = "flow_id")
    val flowId: Int?
)
