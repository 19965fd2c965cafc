/*
 * Wraps one ParsedLink, which sits under the JSON key data.
 */
package classifieds.yalla.model3.links

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParseLinkResponse(
    @Json(name = "data") val data: ParsedLink
)
