/*
 * Request body naming a feed, an optional startId, a feedType, a count and a direction, plus a ref
 * tag that defaults to "Retrieve".
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessagesRequest(
    @Json(name = "ref") val ref: String = "Retrieve",
    @Json(name = "feedId") val feedId: FeedId,
    @Json(name = "startId") val startId: String?,
    @Json(name = "feedType") val feedType: Int,
    @Json(name = "count") val count: Int,
    @Json(name = "direction") val direction: String
)
