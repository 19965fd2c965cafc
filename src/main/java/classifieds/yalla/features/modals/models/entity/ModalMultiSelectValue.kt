/*
 * Pairs a string id with an untyped value that may hold any JSON value.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModalMultiSelectValue(
    @Json(name = "id")
    val id: String,
    @Json(name = "value")
    val value: Any
)
