package classifieds.yalla.features.messenger.data.socket.receive_packets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Socket connection event carrying the socket id.
 */
@JsonClass(generateAdapter = true)
data class ConnectionPacket(
    @Json(name = "socketId") val socketId: String
)
