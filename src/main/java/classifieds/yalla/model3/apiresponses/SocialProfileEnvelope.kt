/*
 * Carries a social_id integer, which must be present and non-null, and a nullable social_name,
 * both mapped from JSON keys.
 */
package classifieds.yalla.model3.apiresponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialProfileEnvelope(
        @Json(name = "social_id") val socialId: Int,
        @Json(name = "social_name") val socialName: String?
)
