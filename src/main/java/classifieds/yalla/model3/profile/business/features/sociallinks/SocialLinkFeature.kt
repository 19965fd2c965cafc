/*
 * Pairs the integer under "max_links" with the nested SocialLinkModel that holds the link list.
 */
package classifieds.yalla.model3.profile.business.features.sociallinks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLinkFeature(
        @Json(name = "max_links") val maxLinks: Int,
        @Json(name = "model") val model: SocialLinkModel
)
