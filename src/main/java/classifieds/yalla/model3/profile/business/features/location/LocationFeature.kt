/*
 * Wraps a LocationModel under the JSON key model, and the wrapper carries nothing else.
 */
package classifieds.yalla.model3.profile.business.features.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationFeature(@Json(name = "model") val model: LocationModel)
