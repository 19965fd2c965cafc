/*
 * Moshi-mapped payment system in which payment_system_id fills id and image fills imageUrl; slug
 * and image may be null, and items holds PaymentItemEntity objects.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSystemEntity(
    @Json(name = "payment_system_id") val id: Long,
    @Json(name = "slug") val slug: String?,
    @Json(name = "name") val name: String,
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "selected") val selected: Boolean,
    @Json(name = "items") val items: List<PaymentItemEntity>
)
