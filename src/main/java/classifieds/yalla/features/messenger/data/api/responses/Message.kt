/*
 * Holds one chat message parsed from JSON, with optional media attachments and deep-link action
 * buttons, and is Serializable under a fixed serialVersionUID.
 */
package classifieds.yalla.features.messenger.data.api.responses

import classifieds.yalla.deeplink.data.model.DeeplinkActionButton
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The JSON key buttons maps to the property button, and is_deleted maps to isDeleted. Only
 * isDeleted has a default, false, while media, button, kind and type are nullable.
 */
@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "id")
    val id: String,
    @Json(name = "payload")
    val payload: String,
    @Json(name = "created")
    val created: Long,
    @Json(name = "origin")
    val origin: Long,
    @Json(name = "recipient")
    val recipient: Long,
    @Json(name = "media")
    val media: List<Media>?,
    @Json(name = "buttons")
    val button: List<DeeplinkActionButton>?,
    @Json(name = "is_deleted")
    val isDeleted: Boolean = false,
    @Json(name = "kind")
    val kind: Int?,
    @Json(name = "type")
    val type: Int?
): Serializable {
    companion object {
        private const val serialVersionUID = -7709369073727228354L
    }
}
