/*
 * Holds the "ref" string and user profile of a "CallConfirmed" socket message; both fields are
 * non-null.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import classifieds.yalla.model3.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallConfirmedPacket(
    @Json(name = "ref") val ref: String,
    @Json(name = "profile") val profile: User
)
