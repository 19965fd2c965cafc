package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Fields with a default may be absent from the JSON. feedType, bottom and threadId must be
 * present, and only ad and opponent may be JSON null.
 */
@JsonClass(generateAdapter = true)
data class ChatUpdate(
    @Json(name = "feedType")
    val feedType: Int,

    @Json(name = "ad")
    val ad: ChatAd?,

    @Json(name = "opponent")
    val opponent: Opponent?,

    @Json(name = "unread")
    val unread: Int = 0,

    @Json(name = "bottom")
    val bottom: Message,

    @Json(name = "isBlocked")
    val isBlocked: Boolean = false,

    /**
     * Seen timestamp
     */
    @Json(name = "seen")
    val seen: Long = 0,

    /**
     * Delivered timestamp
     */
    @Json(name = "delivered")
    val delivered: Long = 0,

    @Json(name = "updated")
    val updated: Long = 0,

    @Json(name = "isHidden")
    val isHidden: Boolean = false,

    @Json(name = "threadId")
    val threadId: String,

    /**
     * Shows if you already wrote to this chat
     */
    @Json(name = "isWroteToThisChat")
    val isWroteToThisChat: Boolean = false,

    /**
     * Shows if you are the person who started this chat
     */
    @Json(name = "isInitiator")
    val isInitiator: Boolean = false,

    /**
     * Shows if you can send text messages in this chat
     */
    @Json(name = "canSendText")
    val canSendText: Boolean = false,

    /**
     * Shows if you can send images in this chat
     */
    @Json(name = "canSendImage")
    val canSendImage: Boolean = false

) : Serializable {

    companion object {
        /**
         * Kept fixed so Java serialization stays compatible when the class changes. Changing it
         * makes already serialized instances fail to deserialize.
         */
        private const val serialVersionUID = -1836843147274607404L
    }
}
