/*
 * Carries six required, non-null fields, each bound to the JSON key of the same name; feedType and
 * delivered are Int, and userId and seen are Long.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import classifieds.yalla.features.messenger.data.api.requests.FeedId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointerPacket(
        @Json (name = "ref") val ref: String,
        @Json (name = "feedId") val feedId: FeedId,
        @Json (name = "feedType") val feedType: Int,
        @Json (name = "delivered") val delivered: Int,
        @Json (name = "userId") val userId: Long,
        @Json (name = "seen") val seen: Long
)
