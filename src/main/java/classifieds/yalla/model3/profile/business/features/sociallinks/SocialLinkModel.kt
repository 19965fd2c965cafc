/*
 * Wraps the list of SocialLink entries carried under the JSON key "socialLinks".
 */
package classifieds.yalla.model3.profile.business.features.sociallinks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLinkModel(
        @Json(name = "socialLinks") val socialLinks: List<SocialLink>
)
