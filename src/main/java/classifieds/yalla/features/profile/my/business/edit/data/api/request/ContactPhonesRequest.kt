/*
 * Request body whose single required "contacts" field carries the list of contact phone entries.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactPhonesRequest(
        @Json(name = "contacts")
        val contacts: List<ContactsItemRequest>
)
