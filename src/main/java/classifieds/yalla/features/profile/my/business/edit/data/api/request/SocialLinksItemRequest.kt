/*
 * Request body holding one required social link string under the JSON name "link".
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLinksItemRequest(
    @Json(name = "link") val link: String
)
