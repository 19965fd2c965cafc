package classifieds.yalla.model3.apirequests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * password and passwordConfirm are required; only mobile has a default.
 */
@JsonClass(generateAdapter = true)
class RegisterBody(@Json(name = "password") val password: String,
                   @Json(name = "passwordConfirm") val passwordConfirm: String,
                   @Json(name = "mobile") val mobile: String? = null)
