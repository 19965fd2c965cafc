/*
 * Request body with one optional phone number, sent under the JSON key mobile.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfilePhoneBody(
    @Json(name = "mobile")
    val mobile: String? = null
)
