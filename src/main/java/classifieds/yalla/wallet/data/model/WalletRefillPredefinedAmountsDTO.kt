/*
 * Wraps the JSON items array of predefined refill amounts; items is non-null, so the key is
 * required.
 */
package classifieds.yalla.wallet.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WalletRefillPredefinedAmountsDTO(
    @Json(name = "items") val items: List<WalletRefillPredefinedAmountDTO>
)
