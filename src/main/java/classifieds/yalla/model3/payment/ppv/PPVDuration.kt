/*
 * Holds one campaign duration option: its id, quantity (JSON key qnt) and whether it is the
 * default.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PPVDuration(
        @Json(name = "id") val id: Long,
        @Json(name = "qnt") val quantity: Int,
        @Json(name = "default") val isDefault: Boolean
)
