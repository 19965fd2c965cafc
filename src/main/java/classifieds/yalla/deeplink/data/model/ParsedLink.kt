/*
 * Parsed link JSON; type and payload are non-null, so Moshi rejects responses lacking them.
 */
package classifieds.yalla.deeplink.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParsedLink(@Json(name = "type") val type: String,
                      @Json(name = "title") val title: String?,
                      @Json(name = "payload") val payload: Payload)
