/*
 * Maps a JSON object to an optional sum and currency, both defaulting to null, plus a required
 * list of payment systems.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoRefillEntity(
    @Json(name = "sum")
    val sumTotal: Long? = null,
    @Json(name = "currency")
    val currency: Int? = null,
    @Json(name = "payment_systems")
    val systems: List<PaymentSystemEntity>
)
