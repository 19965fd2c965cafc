/*
 * Request body with one optional email, sent under the JSON key email.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileEmailBody(
    @Json(name = "email")
    val email: String? = null
)
