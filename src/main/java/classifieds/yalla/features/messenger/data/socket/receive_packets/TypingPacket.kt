/*
 * Pairs a required FeedId with a required Int feedType, both mapped from JSON keys of the same
 * names.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import classifieds.yalla.features.messenger.data.api.requests.FeedId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypingPacket (
        @Json (name = "feedId") val feedId: FeedId,
        @Json (name = "feedType") val feedType: Int
)
