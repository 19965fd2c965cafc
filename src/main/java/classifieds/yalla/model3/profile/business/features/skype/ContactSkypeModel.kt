/*
 * Holds a Skype nickname, which the JSON carries under the key "value".
 */
package classifieds.yalla.model3.profile.business.features.skype

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactSkypeModel(@Json(name = "value") val skypeNickname: String)
