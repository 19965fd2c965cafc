/*
 * Describes a "MessageDeleted" socket message: the feed it belongs to, the message id and an
 * integer feed type, all required.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import classifieds.yalla.features.messenger.data.api.requests.FeedId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageDeletedPacket(
    @Json(name = "feedId") val feedId: FeedId,
    @Json(name = "messageId") val messageId: String,
    @Json(name = "feedType") val feedType: Int
)
