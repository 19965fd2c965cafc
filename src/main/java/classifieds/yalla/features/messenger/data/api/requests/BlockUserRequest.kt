/*
 * Request body for blocking users, carrying a single userId or a userIds list, plus a ref that
 * defaults to "BlockUser".
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockUserRequest(
    @Json(name = "userId")
    val userId: Long? = null,
    @Json(name = "userIds")
    val userIds: List<Long>? = null,
    @Json(name = "ref")
    val ref: String = "BlockUser"
)
