/*
 * Push token data mapped from JSON; token, platform and id are required, while user_id and
 * provider may be null.
 */
package classifieds.yalla.model3.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePushTokenResponse(
    @Json(name = "token")
    val token: String,
    @Json(name = "platform")
    val platform: Int,
    @Json(name = "id")
    val id: Long,
    @Json(name = "user_id")
    val userId: Long?,
    @Json(name = "provider")
    val provider: String?
)
