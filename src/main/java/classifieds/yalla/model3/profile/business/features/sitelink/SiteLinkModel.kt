/*
 * Holds a link URL, mapped one-to-one to the JSON key "url".
 */
package classifieds.yalla.model3.profile.business.features.sitelink

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteLinkModel(@Json(name = "url")  val url: String)
