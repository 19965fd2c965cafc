/*
 * Moshi model for one payment system and its nested payment items. All scalar fields are nullable,
 * but items is not, so the generated adapter rejects JSON without that list.
 */
package classifieds.yalla.wallet.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WalletPaymentSystemDTO(
    @Json(name = "payment_system_id") val id: Long?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "selected") val  selected: Boolean?,
    @Json(name = "items") val items: List<WalletPaymentItemDTO>
)
