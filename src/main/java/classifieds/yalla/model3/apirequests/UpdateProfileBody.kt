/*
 * Request body carrying four optional profile fields, each bound to a JSON key of the same name.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileBody(
    @Json(name = "mobile")
    val mobile: String?,

    @Json(name = "email")
    val email: String?,

    @Json(name = "username")
    val username: String?,

    @Json(name = "about")
    val about: String?
)
