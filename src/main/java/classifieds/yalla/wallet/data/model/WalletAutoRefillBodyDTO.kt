/*
 * Auto-refill settings, sent as the POST body and also returned by that POST and by the info
 * endpoint; every field is nullable, with no defaults.
 */
package classifieds.yalla.wallet.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WalletAutoRefillBodyDTO(
    @Json(name = "payment_system_id") val paymentSystemId: Long?,
    @Json(name = "item_id") val itemId: Long?,
    @Json(name = "sum") val sum: Long?,
    @Json(name = "currency") val currency: Int?,
    @Json(name = "first_payment_now") val isFirstPaymentNow: Boolean?,
    @Json(name = "flow_id") val flowId: Int?
)
