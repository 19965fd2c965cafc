/*
 * Request body for a complaint about another user, serialized by Moshi under the snake_case keys
 * shown. The platform value defaults to android when it is omitted.
 */
package classifieds.yalla.features.complaint.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserComplaintBody(
    @Json(name = "platform")
    val platform: String = "android",
    @Json(name = "user_description")
    val description: String,
    @Json(name = "to_user_id")
    val opponentId: Long,
    @Json(name = "complaint_reason")
    val reason: Int,
) {
    companion object
}
