/*
 * Models a message button read from JSON: a ref, an enabled flag, label text, its ButtonStyle and
 * the DeepLinkAction under "button_action", all required.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeeplinkActionButton constructor(
    @Json(name = "ref")
    val ref: String,
    @Json(name = "isEnabled")
    val isEnabled: Boolean,
    @Json(name = "text")
    val text: String,
    @Json(name = "styles")
    val styles: ButtonStyle,
    @Json(name = "button_action")
    val action: DeepLinkAction
)
