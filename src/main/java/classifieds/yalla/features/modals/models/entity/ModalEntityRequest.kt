/*
 * Request body for a modal: its id and event id together with the values of its blocks.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModalEntityRequest(
    @Json(name = "id")
    val id: Int,
    @Json(name = "event_id")
    val eventId: String,
    @Json(name = "blocks")
    val blocks: List<ModalBlockValue>
)
