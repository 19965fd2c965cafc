/*
 * Pairs a required main wallet balance with an optional bonus balance that defaults to null.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletBalances(
    @Json(name = "main") val main: WalletBalance,
    @Json(name = "bonus") val bonus: WalletBalance? = null
)
