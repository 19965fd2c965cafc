/*
 * Moshi model for one payment item of a payment system; every field is nullable, so a missing key
 * parses as null.
 */
package classifieds.yalla.wallet.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WalletPaymentItemDTO(
    @Json(name = "id") val id: Long?,
    @Json(name = "title") val title: String?,
    @Json(name = "selected") val  selected: Boolean?
)
