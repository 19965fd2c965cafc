/*
 * Holds the dedicated URL path read from the JSON key path.
 */
package classifieds.yalla.model3.profile.business.features.dedicatedurl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedUrlModel(@Json(name = "path") val path: String)
