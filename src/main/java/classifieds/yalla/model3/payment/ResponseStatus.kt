/*
 * Carries a single boolean status flag read from a JSON response.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseStatus(
    @Json(name = "status") val status: Boolean
)
