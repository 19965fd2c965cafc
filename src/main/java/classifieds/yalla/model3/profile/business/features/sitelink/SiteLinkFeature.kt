/*
 * Holds a site link model, read from and written under the JSON key "model".
 */
package classifieds.yalla.model3.profile.business.features.sitelink

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteLinkFeature(@Json(name = "model")val model: SiteLinkModel)
