/*
 * JSON body carrying a push token; platform, provider and app version fall back to fixed defaults
 * or baseVersion() when not given.
 */
package classifieds.yalla.model3.push

import app.version.baseVersion
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePushTokenBody(
    @Json(name = "token")
    val newToken: String,
    @Json(name = "platform")
    val platform: Int = 1,
    @Json(name = "provider")
    val provider: String = "firebase",
    @Json(name = "app_version")
    val appVersion: String = baseVersion()
)
