/*
 * Model pairing normal and completed background colors and left icons with a list of
 * Recommendation items; @Json maps each property to its snake_case key, and all five are required,
 * non-null values.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recommends(
    @Json(name = "background_color") val bgColor: String,
    @Json(name = "background_color_completed") val bgColorCompleted: String,
    @Json(name = "left_icon") val leftIcon: String,
    @Json(name = "left_icon_completed") val leftIconCompleted: String,
    @Json(name = "items") val items: List<Recommendation>
)
