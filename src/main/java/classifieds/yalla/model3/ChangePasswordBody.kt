/*
 * Request body for changing a password. All three strings are non-null and serialize under the
 * JSON keys shown.
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordBody(
    @Json(name = "current_password") val currentPassword: String,
    @Json(name = "password") val password: String,
    @Json(name = "passwordConfirm") val passwordConfirm: String
)
