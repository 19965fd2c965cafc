/*
 * Wraps a dedicated URL model under the JSON key model for Moshi parsing.
 */
package classifieds.yalla.model3.profile.business.features.dedicatedurl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedUrlFeature(@Json(name = "model") val model: DedicatedUrlModel)
