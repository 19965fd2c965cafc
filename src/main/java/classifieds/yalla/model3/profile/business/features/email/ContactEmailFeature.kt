/*
 * Wraps a contact email model under the JSON key model.
 */
package classifieds.yalla.model3.profile.business.features.email

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactEmailFeature(@Json(name = "model") val model: ContactEmailModel)
