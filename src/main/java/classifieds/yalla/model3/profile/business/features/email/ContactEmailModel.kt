/*
 * Holds a contact email address, read from the JSON key value.
 */
package classifieds.yalla.model3.profile.business.features.email

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactEmailModel(@Json(name = "value") val emailAddress: String)
