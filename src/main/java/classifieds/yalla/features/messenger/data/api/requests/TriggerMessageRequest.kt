/*
 * A request body with three required fields written under the keys ad_id, type and return_chat.
 * None has a default, so all must be set.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TriggerMessageRequest(
        @Json(name = "ad_id")
        val adId: Long,
        @Json(name = "type")
        val type: Int,
        @Json(name = "return_chat")
        val returnChat: Boolean
)
