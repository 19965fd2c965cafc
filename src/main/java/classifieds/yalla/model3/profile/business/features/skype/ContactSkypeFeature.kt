/*
 * Wraps one ContactSkypeModel, stored under the JSON key "model" of the feature object.
 */
package classifieds.yalla.model3.profile.business.features.skype

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactSkypeFeature(@Json(name = "model")val model: ContactSkypeModel)
