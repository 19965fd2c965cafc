/*
 * Moshi model for a deep link's action button; a missing isEnabled key falls back to false, and
 * @Keep stops code shrinking from removing the class.
 */
package classifieds.yalla.deeplink.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class DeeplinkActionButton(
    @Json(name = "isEnabled")
    val isEnabled: Boolean = false,
    @Json(name = "kind")
    val kind: String?,
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "text")
    val text: String?,
    @Json(name = "styles")
    val styles: ButtonStyle?,
    @Json(name = "button_action")
    val action: DeepLinkAction?
)
