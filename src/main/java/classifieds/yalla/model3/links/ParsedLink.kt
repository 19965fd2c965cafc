/*
 * Holds a link's type, an optional title and its Payload, read from the JSON keys type, title and
 * payload.
 */
package classifieds.yalla.model3.links

import classifieds.yalla.deeplink.data.model.Payload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParsedLink(
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String?,
    @Json(name = "payload") val payload: Payload
)
