/*
 * Request body holding one required long, userId, and nothing else.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnblockUserRequest(
    @Json(name = "userId")
    val userId: Long
)
