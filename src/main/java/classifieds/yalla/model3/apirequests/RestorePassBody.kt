/*
 * Password-restore request body with a nullable mobile and email, neither of which has a default
 * value.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestorePassBody(@Json(name = "mobile") val mobile: String?,
                           @Json(name = "email") val email: String?)
