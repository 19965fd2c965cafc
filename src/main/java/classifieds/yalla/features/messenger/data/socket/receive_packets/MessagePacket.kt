package classifieds.yalla.features.messenger.data.socket.receive_packets

import classifieds.yalla.features.messenger.data.api.requests.FeedId
import classifieds.yalla.features.messenger.data.api.responses.Message
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * New or updated chat message in a feed.
 */
@JsonClass(generateAdapter = true)
data class MessagePacket(
    @Json(name = "feedId") val feedId: FeedId,
    @Json(name = "message") val message: Message,
    @Json(name = "feedType") val feedType: Int
)
