/*
 * Holds a user's rating, with platform, text and country code required and email, mobile, user id
 * and username optional, mapped to snake_case JSON keys.
 */
package classifieds.yalla.model3.rateus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body carrying a user's rating and feedback.
 */
@JsonClass(generateAdapter = true)
data class RateUsFeedbackBody(@Json(name = "platform") val platform: String,
                              @Json(name = "rate") val rate: Int,
                              @Json(name = "text") val text: String,
                              @Json(name = "email") val email: String?,
                              @Json(name = "mobile") val mobile: String?,
                              @Json(name = "country_code") val countryCode: String,
                              @Json(name = "user_id") val userId: Long?,
                              @Json(name = "username") val username: String?) {

    /**
     * Declares an empty companion, so RateUsFeedbackBody.Companion exists as a receiver for
     * extension functions.
     */
    companion object
}
