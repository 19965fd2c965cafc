/*
 * Pairs a SendMessage with its target feed, given by feedId and feedType. ref defaults to
 * "Message".
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMessageRequest(
    @Json(name = "ref")
    val ref: String = "Message",
    @Json(name = "feedId")
    val feedId: FeedId,
    @Json(name= "feedType")
    val feedType: Int,
    @Json(name= "message")
    val message: SendMessage
)
