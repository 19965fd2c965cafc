/*
 * Holds one purpose block read from JSON: a background color, icon, title, description and button.
 * Every field is required and non-null, with snake_case JSON keys.
 */
package classifieds.yalla.features.freedom.suppliers.purpose.models

import classifieds.yalla.features.modals.models.entity.BlockButton

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurposeEntity(
    @Json(name = "background_color") val backgroundColor: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "button") val button: BlockButton
)
