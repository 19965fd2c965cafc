/*
 * Holds the list of ContactPhone entries read from the JSON key contacts.
 */
package classifieds.yalla.model3.profile.business.features.phones

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactPhoneModel(@Json(name = "contacts") val contacts: List<ContactPhone>)
