/*
 * One account's balance, returned by the balance and withdraw-bonuses calls and nested as main and
 * bonus in WalletBalancesDTO.
 */
package classifieds.yalla.wallet.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WalletBalanceDTO(
    @Json(name = "id") val id: Long?,
    @Json(name = "user_id") val userId: Long?,
    @Json(name = "balance") val balance: Long?,
    @Json(name = "currency") val currency: Int?
)
