/*
 * Response body that pairs a server timestamp with a list of chat updates, each parsed as a
 * ChatUpdate.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatUpdatesResponse(
    @Json(name = "serverTime")
    val serverTime: Long,

    @Json(name = "chatUpdates")
    val chatUpdates: List<ChatUpdate>
)
