/*
 * Holds a wallet refill limit record: an id, a minimum and maximum amount, and an integer currency
 * field.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletRefillAmountLimits(
    @Json(name = "id") val id: Long,
    @Json(name = "min") val min: Long,
    @Json(name = "max") val max: Long,
    @Json(name = "currency") val currency: Int
)
