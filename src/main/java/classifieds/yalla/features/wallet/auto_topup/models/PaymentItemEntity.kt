/*
 * Moshi-mapped payment item whose id, title and selected keys are all non-null, so each is
 * required in the JSON.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentItemEntity(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "selected") val selected: Boolean
)
