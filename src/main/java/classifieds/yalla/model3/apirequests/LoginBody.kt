/*
 * Login request body carrying email, mobile and password under the same JSON names; each field is
 * optional and defaults to null.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginBody(@Json(name = "email") val email: String? = null,
                     @Json(name = "mobile") val mobile: String? = null,
                     @Json(name = "password") val password: String? = null)
