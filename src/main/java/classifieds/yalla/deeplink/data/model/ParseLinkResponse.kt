/*
 * Response envelope whose JSON data object is parsed into a ParsedLink.
 */
package classifieds.yalla.deeplink.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParseLinkResponse(@Json(name = "data") val data: ParsedLink)
