/*
 * Defines the outgoing message body that Moshi serializes, with each property mapped to its JSON
 * key. Only ref has a default ("MessageEntity"), so it may be omitted, while every other field
 * must be supplied.
 */
package classifieds.yalla.features.messenger.data.api.requests

import classifieds.yalla.features.messenger.data.api.responses.Media
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMessage(
    @Json(name = "ref")
    val ref: String = "MessageEntity",
    @Json(name = "payload")
    val payload: String,
    @Json(name = "created")
    val created: Long,
    @Json(name = "origin")
    val origin: Long,
    @Json(name = "recipient")
    val recipient: Long,
    @Json(name = "media")
    val media: List<Media>,
    @Json(name = "type")
    val type: Int,
    @Json(name = "kind")
    val kind: Int,
    @Json(name = "message_details")
    val messageDetails: Map<String,String>
)
