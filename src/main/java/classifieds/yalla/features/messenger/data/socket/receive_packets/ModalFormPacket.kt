/*
 * Holds a required reference string and a required ModalEntity, read from the JSON keys ref and
 * modal.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import classifieds.yalla.features.modals.models.entity.ModalEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModalFormPacket(
        @Json(name = "ref") val ref: String,
        @Json(name = "modal") val modal: ModalEntity
)
