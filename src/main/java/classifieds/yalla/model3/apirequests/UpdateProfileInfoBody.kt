/*
 * Request body with optional username and about strings, each sent under a JSON key of the same
 * name.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileInfoBody(
    @Json(name = "username")
    val username: String? = null,
    @Json(name = "about")
    val about: String? = null
)
