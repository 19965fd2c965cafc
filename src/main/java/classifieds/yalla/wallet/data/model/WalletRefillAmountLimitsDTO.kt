/*
 * Moshi model for a refill amount range with min, max and currency; every field is nullable, so a
 * missing key parses as null.
 */
package classifieds.yalla.wallet.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WalletRefillAmountLimitsDTO(
    @Json(name = "id") val id: Long?,
    @Json(name = "min") val min: Long?,
    @Json(name = "max") val max: Long?,
    @Json(name = "currency") val currency: Int?
)
