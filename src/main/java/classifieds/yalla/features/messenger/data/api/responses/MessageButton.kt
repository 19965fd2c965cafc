/*
 * Describes one button in a message, mapped from JSON by Moshi. All five fields are non-null, so
 * the adapter rejects absent or null keys.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageButton(
    @Json(name = "ref")
    val ref: String,
    @Json(name = "isEnabled")
    val isEnabled: Boolean,
    @Json(name = "text")
    val text: String,
    @Json(name = "styles")
    val styles: ButtonStyle,
    @Json(name = "button_action")
    val action: ButtonAction
)
