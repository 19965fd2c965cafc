/*
 * Holds the display settings read from a category_view JSON object: panel type, photo flag and
 * line count.
 */
package classifieds.yalla.features.home.feed_elements.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryViewConfigDTO(
    @Json(name = "panel_type") val panelType: String?,
    @Json(name = "with_photo") val withPhoto: Boolean,
    @Json(name = "lines") val lines: Int
)
