/*
 * One social link as read from JSON: an integer "type" code and a "link" string.
 */
package classifieds.yalla.model3.profile.business.features.sociallinks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLink(
        @Json(name = "type") val socialLinkType: Int,
        @Json(name = "link") val link: String
)
