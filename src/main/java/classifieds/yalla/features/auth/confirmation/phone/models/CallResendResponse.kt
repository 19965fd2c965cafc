/*
 * Response to a call resend: a token under tmp_token and an integer under resend.
 */
package classifieds.yalla.features.auth.confirmation.phone.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallResendResponse(
    @Json(name = "tmp_token") val resendToken: String,
    @Json(name = "resend") val resendInterval: Int)
