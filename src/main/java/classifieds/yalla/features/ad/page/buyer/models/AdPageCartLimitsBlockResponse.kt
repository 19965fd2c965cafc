/*
 * Moshi model of the cart-limits block, with three optional string fields that default to null
 * when the JSON leaves them out.
 */
package classifieds.yalla.features.ad.page.buyer.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPageCartLimitsBlockResponse(
    @Json(name = "text") val text: String? = null,
    @Json(name = "button_action") val buttonAction: String? = null,
    @Json(name = "limit_type") val limitType: String? = null
)
