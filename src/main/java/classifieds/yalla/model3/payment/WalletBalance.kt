/*
 * Holds one wallet balance record: its id, the owning user id, the balance amount and an integer
 * currency field.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletBalance(
    @Json(name = "id") val id: Long,
    @Json(name = "user_id") val userId: Long,
    @Json(name = "balance") val balance: Long,
    @Json(name = "currency") val currency: Int
)
