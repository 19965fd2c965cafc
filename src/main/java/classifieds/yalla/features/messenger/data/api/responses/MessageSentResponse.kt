/*
 * Holds the one Message found under the JSON key message.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageSentResponse(
    @Json(name = "message")
    val message: Message,
)
