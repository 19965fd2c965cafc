/*
 * Describes one preset wallet refill amount read from JSON. Only discount may be null, and the
 * JSON key default maps to isDefault.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WalletRefillPredefinedAmount(
        @Json(name = "id") val id: Long,
        @Json(name = "sum") val sum: Long,
        @Json(name = "currency") val currency: Int,
        @Json(name = "discount") val discount: Int?,
        @Json(name = "default") val isDefault: Boolean
)
