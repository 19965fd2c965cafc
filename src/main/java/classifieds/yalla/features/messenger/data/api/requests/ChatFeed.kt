/*
 * Request payload that pairs a FeedId with an integer feedType; both fields are required.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatFeed(
    @Json(name = "feedId")
    val feedId: FeedId,
    @Json(name = "feedType")
    val feedType: Int,
)
