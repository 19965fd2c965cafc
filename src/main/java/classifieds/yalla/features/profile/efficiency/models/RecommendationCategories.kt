/*
 * Moshi model pairing an optional title with an optional list of CategoryDTO entries, read from
 * "title" and "categories".
 */
package classifieds.yalla.features.profile.efficiency.models

import classifieds.yalla.categories.data.model.CategoryDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationCategories(
    @Json(name = "title")
    val title: String?,
    @Json(name = "categories")
    val categories: List<CategoryDTO>?
)
