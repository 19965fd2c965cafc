/*
 * Wraps the optional category_view settings; a missing or null entry leaves categoryView null.
 */
package classifieds.yalla.features.home.feed_elements.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigDTO(
    @Json(name = "category_view") val categoryView: CategoryViewConfigDTO?
)
