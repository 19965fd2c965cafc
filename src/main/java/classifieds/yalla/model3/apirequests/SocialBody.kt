/*
 * Social login request body: a required integer social_id plus an optional access token, ID token
 * and email, each defaulting to null.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialBody(@Json(name = "social_id") val socialId: Int,
                      @Json(name = "access_token") val accessToken: String? = null,
                      @Json(name = "id_token") val idToken: String? = null,
                      @Json(name = "email") val email: String? = null)
