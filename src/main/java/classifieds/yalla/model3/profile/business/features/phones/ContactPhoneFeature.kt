/*
 * Pairs an integer read from max_phones with the ContactPhoneModel under model, and nothing here
 * checks the list against that number.
 */
package classifieds.yalla.model3.profile.business.features.phones

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactPhoneFeature(
    @Json(name = "max_phones") val maxPhones: Int,
    @Json(name = "model") val model: ContactPhoneModel
)
