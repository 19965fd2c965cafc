/*
 * Maps a JSON object with required id, kind, type and an arbitrary value, plus an optional
 * is_multiselect flag.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModalBlockValue(
    @Json(name = "id")
    val id: String,
    @Json(name = "kind")
    val kind: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "is_multiselect")
    val isMultiselect: Boolean?,
    @Json(name = "value")
    val value: Any
)
