/*
 * Describes one modal as read from JSON: an id, an event id and a type string, an optional header,
 * a list of content blocks, optional fixed buttons and required show conditions. The whole object
 * is Java-serializable.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ModalEntity(
    @Json(name = "id")
    val id: Int,
    @Json(name = "event_id")
    val eventId: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "header")
    val header: HeaderEntity?,
    @Json(name = "blocks")
    val blocks: List<ModalBlockEntity>,
    @Json(name = "fixed_buttons")
    val fixedButtons: List<ModalBlockEntity>?,
    @Json(name = "show_conditions")
    val showConditions: ShowConditionsEntity
) : Serializable {

    companion object {
        private const val serialVersionUID = 3790137969329885018
    }
}
