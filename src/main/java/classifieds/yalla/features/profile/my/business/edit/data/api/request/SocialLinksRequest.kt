/*
 * Request body sending the list property socialLinksRequest under the JSON name "social_links".
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLinksRequest(
    @Json(name = "social_links") val socialLinksRequest: List<SocialLinksItemRequest>
)
