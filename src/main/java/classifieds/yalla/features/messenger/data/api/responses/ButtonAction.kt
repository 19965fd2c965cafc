/*
 * Holds what a message button does when pressed, mapped from JSON by Moshi. Every field is
 * nullable, so absent keys become nulls.
 */
package classifieds.yalla.features.messenger.data.api.responses

import classifieds.yalla.deeplink.data.model.Payload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ButtonAction(
    @Json(name = "action")
    val action: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "app_action_type")
    val appActionType: String?,
    @Json(name = "payload")
    val payload: Payload?
) : Serializable {

    companion object {
        /**
         * A fixed serial version keeps the Java-serialized form stable across builds. A non-null
         * payload must itself be serializable.
         */
        private const val serialVersionUID = 3790137969329885018L
    }
}
