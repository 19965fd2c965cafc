/*
 * Main and bonus balances from the all-balances call; each defaults to null when its key is
 * absent.
 */
package classifieds.yalla.wallet.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WalletBalancesDTO(
    @Json(name = "main") val main: WalletBalanceDTO? = null,
    @Json(name = "bonus") val bonus: WalletBalanceDTO? = null
)
