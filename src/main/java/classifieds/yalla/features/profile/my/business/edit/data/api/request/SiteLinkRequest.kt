/*
 * Request body carrying one required site URL under the JSON name "url".
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteLinkRequest(
    @Json(name = "url") val url: String
)
