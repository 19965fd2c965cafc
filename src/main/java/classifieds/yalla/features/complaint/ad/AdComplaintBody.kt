/*
 * Request body for an ad complaint, written as JSON with snake_case keys by a generated Moshi
 * adapter; platform falls back to "android" when not given, and userId, email and mobile may be
 * null.
 */
package classifieds.yalla.features.complaint.ad

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdComplaintBody(
    @Json(name = "platform")
    val platform: String = "android",
    @Json(name = "user_description")
    val description: String,
    @Json(name = "ad_id")
    val adId: Long,
    @Json(name = "user_id")
    val userId: Long?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "mobile")
    val mobile: String?,
    @Json(name = "complaint_reason")
    val reason: Int
) {
    companion object
}
