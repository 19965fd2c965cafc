/*
 * Holds an error code, message and status mapped from JSON; code and status default to 0 when
 * their keys are missing.
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError (
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String?,
    @Json(name = "status") val status: Int = 0
)
