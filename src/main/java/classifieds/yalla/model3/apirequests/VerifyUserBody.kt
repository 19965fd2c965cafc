/*
 * Request body pairing a required numeric code with a required token, sent as tmp_token.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyUserBody(
    @Json(name = "code")
    val code: Int,
    @Json(name = "tmp_token")
    val smsResendToken: String
)
