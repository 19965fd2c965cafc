/*
 * Holds one link target, mapped to and from the JSON field href.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Link(
    @Json(name = "href") val href: String
)
