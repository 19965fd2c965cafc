/*
 * Holds an API error body decoded by Moshi. code and status default to 0 when their keys are
 * absent from the JSON.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String?,
    @Json(name = "status") val status: Int = 0
)
