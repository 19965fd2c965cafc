/*
 * Request body holding a list of chat feeds and a ref tag that defaults to "BulkHideChat".
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteChatsRequest(
    @Json(name = "feeds") val feeds: List<ChatFeed>,
    @Json(name = "ref") val ref: String = "BulkHideChat"
)
