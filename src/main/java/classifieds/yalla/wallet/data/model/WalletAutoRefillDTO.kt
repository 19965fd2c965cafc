/*
 * Current auto-refill state from getAutoRefill; all fields default to null so absent JSON keys
 * still decode, and JSON sum lands in sumTotal.
 */
package classifieds.yalla.wallet.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WalletAutoRefillDTO(
    @Json(name = "sum") val sumTotal: Long? = null,
    @Json(name = "currency") val currency: Int? = null,
    @Json(name = "payment_systems") val systems: List<WalletPaymentSystemDTO>? = null
)
