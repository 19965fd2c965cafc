/*
 * Request body that carries the resend token, which Moshi serializes under the JSON key tmp_token.
 */
package classifieds.yalla.features.auth.confirmation.sms.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SmsResendBody(@Json(name = "tmp_token") val smsResendToken: String)
