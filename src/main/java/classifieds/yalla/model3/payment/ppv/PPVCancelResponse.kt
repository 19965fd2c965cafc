/*
 * Holds a cancel response's id, type and status, all three required and non-null.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PPVCancelResponse(
        @Json(name = "id") val id: Long,
        @Json(name = "type") val type: String,
        @Json(name = "status") val status: String
)
