/*
 * Request body with a feed id and an integer feed type, both required when parsed.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypingRequest(
    @Json(name = "feedId")
    val feedId: FeedId,
    @Json(name = "feedType")
    val feedType: Int
)
