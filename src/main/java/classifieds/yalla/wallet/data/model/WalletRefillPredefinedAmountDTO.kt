/*
 * Moshi model for one predefined refill amount. It is a plain class rather than a data class, so
 * it has no generated equals, copy or toString.
 */
package classifieds.yalla.wallet.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class WalletRefillPredefinedAmountDTO(
    @Json(name = "id") val id: Long?,
    @Json(name = "sum") val sum: Long?,
    @Json(name = "currency") val currency: Int?,
    @Json(name = "discount") val discount: Int?,
    @Json(name = "default") val isDefault: Boolean?
)
